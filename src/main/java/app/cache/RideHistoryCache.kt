package app.cache

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The ride history entries already read, by id. The repository clears it when a download starts
 * and when the backend answers 401, so nothing of another session stays.
 */
class RideHistoryCache {
    private val lock = Mutex()
    private val entries = mutableMapOf<Int, Any>()

    suspend fun clear() = lock.withLock { entries.clear() }
}
