/*
 * Loads one page of ride history for a page key and the stored query. It builds a Fetcher around
 * repository.getRides with the repository's dispatcher and error hook, then suspends until its
 * flow emits a value and returns that first value.
 */
package app.ridehistory.paging

import app.fetch.Fetcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.distinctUntilChanged
import tormevan.app.data.ridehistory.RideHistoryListResponse

class HistoryPagingFlow (
    private val repository: RideHistoryRepository,
    private val query: String
) : suspend (Int) -> RideHistoryListResponse {

    override suspend fun invoke(value: Int): RideHistoryListResponse {
        return (
            Fetcher(
                { repository.getRides(value, query) },
                repository.dispatcher,
                onError = { repository.onRidesError() }
            ).flow
        ).distinctUntilChanged().first()
    }

}
