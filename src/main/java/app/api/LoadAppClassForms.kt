package app.api

import kotlin.coroutines.Continuation
import tormevan.app.data.app.LoadApp

/**
 * The class forms the location observer hands to its Fetcher: load app at the given coordinates,
 * and its 401 handler. The trailing continuation argument is not used.
 */
class LoadAppContinuation(
    private val repository: RiderAppRepository,
    private val userLongitude: Double,
    private val userLatitude: Double,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend () -> LoadApp {
    override suspend fun invoke(): LoadApp = repository.loadApp(userLongitude, userLatitude)
}

class LoadAppDelayContinuation(
    private val repository: RiderAppRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = repository.loadAppDelay()
}
