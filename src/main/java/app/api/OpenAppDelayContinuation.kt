/*
 * Suspends the open-app repository until flowCollector.collect() returns; no value results.
 */
package app.api

suspend fun OpenAppRepositoryImpl.openAppDelay(): Unit {
    flowCollector.collect()
}
