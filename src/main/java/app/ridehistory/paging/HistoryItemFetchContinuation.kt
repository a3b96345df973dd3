/*
 * Invoking this requests the single history item historyId, passing flow, from the repository's
 * API.
 */
package app.ridehistory.paging

class HistoryItemFetchContinuation(
    val repository: RideHistoryRepository,
    val historyId: Int,
    val flow: String
) {

    suspend operator fun invoke() = repository.api.getHistoryItem(historyId, flow)
}
