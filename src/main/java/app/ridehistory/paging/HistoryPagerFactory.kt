/*
 * Each call builds a new RideHistoryPagingSource backed by a HistoryPagingFlow over the same
 * repository and query.
 */
package app.ridehistory.paging

class HistoryPagerFactory(
    private val repository: RideHistoryRepository,
    private val query: String
) : () -> RideHistoryPagingSource {
    override fun invoke(): RideHistoryPagingSource {
        return RideHistoryPagingSource(HistoryPagingFlow(repository, query))
    }
}
