package location

import kotlinx.coroutines.flow.Flow
import tormevan.core.location.LocationObserverBase

/** Whether the device settings allow location, as the location observer last found it (null: not yet checked). */
class LocationSource(private val observer: LocationObserverBase) {
    fun observe(): Flow<Boolean?> = observer.isLocationAvailable
}
