package tormevan.app.data.rent

/**
 * A car model of the rental list. Serializable: it travels back as the car-list navigation result.
 */
data class RentVehicleModel(
    val id: Int,
    val vehicleType: String?,
    val imageUrl: String?,
    val name: String,
    val features: List<String>,
    val tags: List<String>,
    val price: String?,
    val priceDetails: String,
    val details: String
) : java.io.Serializable
