/*
 * A station: its id, the vehicle types it takes and its coordinates.
 */
package tormevan.app.data.vehicle

import tormevan.app.data.map.Coordinates

data class Station(
    val id: Int,
    val vehicleTypes: List<String>,
    val coordinates: Coordinates
)
