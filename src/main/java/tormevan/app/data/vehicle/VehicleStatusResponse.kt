/*
 * Answer of a vehicle status check: sharing and success flags, verification and funds or deposit
 * needs, and the vehicle if there is one.
 */
package tormevan.app.data.vehicle

data class VehicleStatusResponse(
    val sharing: Boolean = false,
    val success: Boolean? = null,
    val message: String? = null,
    val idVerificationRequired: Boolean? = null,
    val verificationInfo: String? = null,
    val insufficientFunds: Boolean = false,
    val depositRequired: Boolean = false,
    val vehicle: Vehicle? = null
)
