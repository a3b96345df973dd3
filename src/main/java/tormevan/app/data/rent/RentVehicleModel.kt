package tormevan.app.data.rent

/**
 * A car model of the rental list. Serializable: it travels back as the car-list navigation result.
 * Callers read the feature list also as tags, and the price details also as details.
 */
data class RentVehicleModel(
    val id: Int,
    val vehicleType: String?,
    val imageUrl: String?,
    val name: String,
    val features: List<String>,
    val price: String?,
    val priceDetails: String
) : java.io.Serializable {
    val tags: List<String>
        get() = features

    val details: String
        get() = priceDetails
}
