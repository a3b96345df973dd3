/*
 * Watches location updates and, unless paused or a previous load is still running, launches
 * LoadAppIfNecessaryContinuation for the new location on the IO dispatcher.
 */
package tormevan.app.location

import android.location.Location
import api.RiderLocationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.location.LoadAppIfNecessaryContinuation
import tormevan.core.location.LocationObserverBase

class RiderLocationObserver(
    val locationScope: RiderLocationViewModel,
) : LocationObserverBase()
{
    var locationJob: Job? = null

    var locationPaused: Boolean = false

    override fun onLocationChanged(
        location: Location,
        forced: Boolean,
    ) {
        super.onLocationChanged(location, forced)

        if (locationPaused) {
            return
        }

        // At most one load runs at a time; locations that arrive while it is active are dropped
        // rather than queued.
        val job = locationJob
        if (job?.isActive == true) {
            return
        }
        locationJob =
            CoroutineScope(observerContext).launch(
                Dispatchers.IO,
                block = LoadAppIfNecessaryContinuation(this, location)
            )
    }
}
