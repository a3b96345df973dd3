package tormevan.app.data.vehicle

data class ReserveVehicleResponse(
    val idVerificationRequired: Boolean?,
    val verificationMessage: String?,
    val paymentRequired: Boolean,
    val message: String?,
    val depositRequired: Boolean,
    val topUpRequired: Boolean,
    val reservationSeconds: Int?,
    val reservationTime: Long?
)
