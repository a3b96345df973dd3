/*
 * Invoking this clears the repository's cache and returns the result of clear.
 */
package app.ridehistory.paging

class HistoryClearContinuation(val repository: RideHistoryRepository) {

    suspend operator fun invoke() = repository.cache.clear()
}
