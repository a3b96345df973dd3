package androidx.appcompat.widget

import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import timber.log.Timber

/**
 * The app's own callback for MapsInitializer.initialize in SecondActivity (R8 placed it under this
 * name); it logs which renderer the maps SDK chose.
 */
class t1_2 : OnMapsSdkInitializedCallback {
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        Timber.d("Maps renderer: %s", renderer)
    }
}
