package tormevan.app.data.vehicle

import tormevan.app.data.map.Coordinates

/**
 * A vehicle not shown on the map that still takes a parking place. Callers read its place as
 * coordinates and as position.
 */
data class HiddenVehicle(
    val type: String?,
    val coordinates: Coordinates
) {
    val position: Coordinates
        get() = coordinates
}
