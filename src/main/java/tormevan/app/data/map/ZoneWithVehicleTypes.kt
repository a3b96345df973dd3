package tormevan.app.data.map

/**
 * A zone that names the vehicle types it serves.
 */
interface ZoneWithVehicleTypes {
    val vehicleTypes: List<String>
}
