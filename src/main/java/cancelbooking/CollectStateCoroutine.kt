/*
 * Fetches the view model's stateSource once through a Fetcher that uses the source's TTL and
 * stores the result, then suspends until the flow's first emission.
 */
package cancelbooking

import app.fetch.Fetcher
import app.repository.fetchAndStore
import app.repository.storeFetched
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel

class CollectStateCoroutine(private val viewModel: CancelBookingViewModel) {
    suspend operator fun invoke() = Fetcher(fetchFn = {
        fetchAndStore(viewModel.stateSource)
    }, ttlMillis = viewModel.stateSource.ttlMillis, onFetched = {
        storeFetched(
            viewModel.stateSource
        )
    }).flow.first()
}
