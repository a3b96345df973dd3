package mapdata

import app.vehicles.VehicleApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import tormevan.app.data.map.ZoneEntity

/** A zone on the sharing map, and whether it still has room to park. */
data class ZoneItem(val zone: ZoneEntity, val isAvailable: Boolean)

/** Marker bitmaps of the sharing map. */
class BitmapProvider

/** The zones of the rider's region, as the last refresh read them. */
class ResourceProvider(private val api: VehicleApi) {
    private val zones = MutableStateFlow<List<ZoneEntity>>(emptyList())

    fun zones(): Flow<List<ZoneEntity>> = zones

    suspend fun refreshZones() {
        zones.value = api.zones()
    }
}
