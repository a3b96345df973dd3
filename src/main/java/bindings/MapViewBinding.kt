package bindings

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** View binding of res/layout/map_fragment.xml, as MapFragment builds it. */
class MapViewBinding(val rootView: RelativeLayout, val mapOverlay: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
