/*
 * Suspends until flowCollector.collect() completes and then returns Unit.
 */
package app.api

suspend fun RiderAppRepository.loadAppDelay(): Unit {
    flowCollector.collect()
}
