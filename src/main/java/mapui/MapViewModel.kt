package mapui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The home map fragment's state, one per app component: the map once it is ready (`state`, also
 * read as `mapState`), the rider marker and the accuracy circle on it.
 */
class MapViewModel {
    val state = MutableStateFlow<GoogleMap?>(null)
    val mapState: MutableStateFlow<GoogleMap?> get() = state
    var marker: Marker? = null
    var circle: Circle? = null

    /** Forgets the rider marker and circle of a destroyed map view. */
    fun reset() {
        marker = null
        circle = null
    }
}
