package map

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The map state the vehicle and parking requests read: the area (region) the map shows and the
 * camera's zoom level.
 */
class ParkingProvider {
    data class Area(val id: Int)

    val area = MutableStateFlow<Area?>(Area(0))
    @Volatile var zoom: Int = 15

    fun zoomLevel(): Int = zoom
}
