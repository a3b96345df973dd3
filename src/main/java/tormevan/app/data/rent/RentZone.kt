/*
 * A rental zone with its name, centre point and the vehicle types it serves, read through
 * ZoneWithVehicleTypes.
 */
package tormevan.app.data.rent

import tormevan.app.data.map.Coordinates
import tormevan.app.data.map.ZoneWithVehicleTypes

data class RentZone(
    val id: Int,
    val info: Info,
    val infoText: String?,
    override val vehicleTypes: List<String>
) : ZoneWithVehicleTypes {
    data class Info(
        val name: String,
        val center: Coordinates
    )
}
