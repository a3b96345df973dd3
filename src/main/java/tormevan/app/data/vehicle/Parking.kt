/*
 * A parking place, by id and coordinates.
 */
package tormevan.app.data.vehicle

import tormevan.app.data.map.Coordinates

data class Parking(
    val id: Int,
    val coordinates: Coordinates
)
