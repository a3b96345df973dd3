package app.ui.taxicancel

import app.fetch.Fetcher
import app.util2.CancelBookingErrorHandler
import app.util2.CancelBookingRequest
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel

/**
 * Cancels the booking whose id is in the view model's arguments, using the repository's response
 * handler and a CancelBookingErrorHandler. It returns the first value of the flow.
 */
suspend fun OnPositiveClickCoroutine(viewModel: CancelTaxiBookingViewModel): Any? {
    val repo = viewModel.repository
    val bookingId = viewModel.arguments.bookingId
    return Fetcher(
        CancelBookingRequest(repo, bookingId, null),
        repo.responseHandler,
        onError = CancelBookingErrorHandler(repo, null),
    ).flow.first()
}
