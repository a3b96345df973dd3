/*
 * Suspends until flowCollector.collect() finishes; the caller gets no value back.
 */
package app.api

suspend fun RiderAppRepository.languagesDelay(): Unit {
    flowCollector.collect()
}
