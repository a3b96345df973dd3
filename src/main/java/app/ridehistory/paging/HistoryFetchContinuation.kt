/*
 * Invoking this requests history page page, passing flow, from the repository's API.
 */
package app.ridehistory.paging

class HistoryFetchContinuation(val repository: RideHistoryRepository, val page: Int, val flow: String) {

    suspend operator fun invoke() = repository.api.getHistoryPage(page, flow)
}
