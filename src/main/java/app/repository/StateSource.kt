package app.repository

/**
 * A server state a screen changes and then keeps: [fetch] asks the server (and answers the new
 * state), [store] hands it to whoever shows it; [ttlMillis] is how long the fetched state stays fresh.
 */
class StateSource<T : Any>(val ttlMillis: Int, val fetch: suspend () -> T, val store: suspend (T) -> Unit) {
    internal var last: T? = null
}

/** Fetches the state and keeps it for [storeFetched]. */
suspend fun <T : Any> fetchAndStore(source: StateSource<T>): T = source.fetch().also { source.last = it }

/** Hands the state last fetched to the source's store. */
suspend fun <T : Any> storeFetched(source: StateSource<T>) {
    source.last?.let { source.store(it) }
}
