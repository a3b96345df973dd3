package app.ridehistory.paging

import timber.log.Timber
import tormevan.app.data.ridehistory.RideHistoryListResponse

/** One page of the rider's ride history in the control flow [query] (pages count from 0). */
suspend fun RideHistoryRepository.getRides(page: Int, query: String): RideHistoryListResponse =
    api.getHistoryPage(page, query)

/** A page that failed to load is reported; the list keeps what it has. */
fun RideHistoryRepository.onRidesError() {
    Timber.e("Ride history: a page failed to load")
}

/** Where the details' fetches run (the repository's dispatcher). */
val RideHistoryRepository.refreshTrigger get() = dispatcher
