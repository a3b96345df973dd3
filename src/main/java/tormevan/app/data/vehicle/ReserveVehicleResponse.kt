package tormevan.app.data.vehicle

import android.os.SystemClock

data class ReserveVehicleResponse(
    val idVerificationRequired: Boolean?,
    val verificationMessage: String?,
    val paymentRequired: Boolean,
    val message: String?,
    val depositRequired: Boolean,
    val topUpRequired: Boolean,
    val reservationSeconds: Int?,
    /** When the answer was read (elapsed realtime): where the header's countdown starts. */
    @Transient val reservationTime: Long = SystemClock.elapsedRealtime()
)
