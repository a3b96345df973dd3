package app.ui.taxicancel

import app.util2.RateRideTaxiRepository
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher the booking cancel (OnPositiveClickCoroutine) runs on. */
val RateRideTaxiRepository.responseHandler: CoroutineDispatcher get() = dispatcher
