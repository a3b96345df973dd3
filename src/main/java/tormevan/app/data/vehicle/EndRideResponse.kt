package tormevan.app.data.vehicle

/**
 * The end-ride answer: success with the ended ride (its id and whether it is completed or still
 * needs steps such as a photo) and the texts to show, or a message.
 */
data class EndRideResponse(
    val success: Boolean? = null,
    val vehicle: EndedRide? = null,
    val descriptions: List<String>? = null,
    val message: String? = null,
    val amount: String? = null,
    val details: String? = null,
) {
    data class EndedRide(val rideId: Int, val completed: Boolean, val vehicleTypeId: Int = 0)
}
