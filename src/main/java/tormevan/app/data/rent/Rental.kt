package tormevan.app.data.rent

/**
 * status is "BOOK", "BOOKED", "ENDED", ...
 */
data class Rental(
    val status: String,
    val startZoneName: String?,
    val endZoneName: String?,
    val startDate: String,
    val endDate: String,
    val vehicleModel: RentVehicleModel
)
