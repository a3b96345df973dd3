/*
 * Suspends the caller until flowCollector.collect() returns, then returns nothing.
 */
package app.api

suspend fun RiderAppRepository.currentFlowDelay(): Unit {
    flowCollector.collect()
}
