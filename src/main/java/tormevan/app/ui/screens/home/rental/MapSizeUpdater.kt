package tormevan.app.ui.screens.home.rental

import android.util.Size
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker

class MapSizeUpdater(private val sizeState: MutableState<Marker?>) :
    Function2<BitmapDescriptor, Size, Unit> {
    public override operator fun invoke(bitmap: BitmapDescriptor, size: Size) {
        // Does nothing when the state holds null or the marker has no tag.
        val mapMarker = sizeState.value
        if (mapMarker != null && mapMarker.tag != null) {
            mapMarker.setIcon(bitmap)
            mapMarker.isVisible = true
        }
    }
}
