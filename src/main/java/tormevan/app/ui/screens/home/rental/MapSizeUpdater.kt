package tormevan.app.ui.screens.home.rental

import android.util.Size
import app.util.g1_2
import tc.a_2
import tc.j_2

class MapSizeUpdater(private val sizeState: g1_2<j_2?>) :
    Function2<a_2, Size, Unit> {
    public override operator fun invoke(bitmap: a_2, size: Size) {
        // Does nothing when the state holds null or its b() returns null.
        val mapMarker = sizeState.value
        if (mapMarker != null && mapMarker.b() != null) {
            mapMarker.e(bitmap)
            mapMarker.h(true)
        }
    }
}
