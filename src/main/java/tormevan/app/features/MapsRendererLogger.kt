package tormevan.app.features

import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import timber.log.Timber

/**
 * The app's own callback for MapsInitializer.initialize in SecondActivity; it logs which renderer the maps SDK chose.
 */
class MapsRendererLogger : OnMapsSdkInitializedCallback {
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        Timber.d("Maps renderer: %s", renderer)
    }
}
