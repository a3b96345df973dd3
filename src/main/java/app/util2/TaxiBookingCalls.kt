package app.util2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

/** The dispatcher the scheduled-rides fetch runs on. */
val RateRideTaxiRepository.invalidations: CoroutineDispatcher get() = dispatcher

/** Cancels the scheduled ride [bookingId] (the cancel dialog's confirm). */
class CancelBookingRequest(private val repository: RateRideTaxiRepository, private val bookingId: Int) :
    suspend () -> TaxiBookingCancelResponse {
    constructor(repository: RateRideTaxiRepository, bookingId: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(repository, bookingId)

    override suspend fun invoke(): TaxiBookingCancelResponse = repository.api.cancelTaxiBooking(bookingId)
}

/** A failed booking cancel: logged; the dialog stays. */
class CancelBookingErrorHandler(private val repository: RateRideTaxiRepository) : suspend (Throwable) -> Unit {
    constructor(repository: RateRideTaxiRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(repository)

    override suspend fun invoke(error: Throwable) {
        Timber.w(error, "Cancelling the booking failed")
    }
}
