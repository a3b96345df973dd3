/*
 * Runs one app-load check for a single location fix and sets the observer's paused flag from the
 * result. A Fetcher is built from a load step that carries the fix's longitude and latitude and
 * from a delay step, both using the observer's location scope and its fetch context. Any exception
 * raised while building, collecting or reading the result is logged and not rethrown.
 */
package app.location

import android.location.Location
import app.api.LoadAppContinuation
import app.api.LoadAppDelayContinuation
import app.fetch.Fetcher
import app.core.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import tormevan.app.location.RiderLocationObserver

class LoadAppIfNecessaryContinuation(
    private val observer: RiderLocationObserver,
    private val location: Location
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repository = observer.locationScope
            val longitude = location.longitude
            val latitude = location.latitude

            val fetcher =
                Fetcher(
                    LoadAppContinuation(repository, longitude, latitude, null),
                    repository.fetchContext,
                    null,
                    LoadAppDelayContinuation(repository, null),
                )
            // Suspends until the flow emits its first value; later emissions are not collected.
            val loadApp = fetcher.flow.first()
            // Any status other than "0" sets the flag to true, and exactly "0" sets it to false.
            observer.locationPaused = loadApp.status != "0"
        } catch (error: Exception) {
            Logger.error(error)
        }
    }
}
