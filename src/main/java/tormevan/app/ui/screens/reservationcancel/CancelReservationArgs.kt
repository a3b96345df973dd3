package tormevan.app.ui.screens.reservationcancel

import com.squareup.moshi.JsonClass

/** Route argument of the cancel-reservation screen: when the reservation ends, on the SystemClock.elapsedRealtime() clock. */
@JsonClass(generateAdapter = true)
data class CancelReservationArgs(val reservationExpirationRealtime: Long)
