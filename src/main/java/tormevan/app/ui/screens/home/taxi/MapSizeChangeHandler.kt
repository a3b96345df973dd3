package tormevan.app.ui.screens.home.taxi

import android.util.Size
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker

class MapSizeChangeHandler(private val controller: Marker?) : (BitmapDescriptor, Size) -> Unit {
    override fun invoke(descriptor: BitmapDescriptor, size: Size) {
        // Does nothing when the marker is null or has no tag. Only the descriptor is
        // applied.
        if (controller != null && controller.tag != null) {
            controller.setIcon(descriptor)
            controller.isVisible = true
        }
    }
}
