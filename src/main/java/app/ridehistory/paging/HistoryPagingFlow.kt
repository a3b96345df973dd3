package app.ridehistory.paging

import app.fetch.Fetcher
import app.flow.await

class HistoryPagingFlow (
    private val repository: RideHistoryRepository,
    private val query: String
) : suspend (Int) -> Any {

    /**
     * Each call fetches page number value for the fixed query; failures are reported through
     * repository.onRidesError.
     */
    override suspend fun invoke(value: Int): Any {
        return com.google.gson.internal.g_2.q(
            Fetcher(
                { repository.getRides(value, query) },
                repository.dispatcher,
                onError = { repository.onRidesError() }
            ).flow
        ).await()
    }

}
