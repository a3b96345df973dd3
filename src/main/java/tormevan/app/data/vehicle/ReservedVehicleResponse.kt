/*
 * The reserved vehicle, or null, and its addons, which default to an empty list when not given.
 */
package tormevan.app.data.vehicle

data class ReservedVehicleResponse(
    @JvmField val vehicle: Vehicle?,
    @JvmField val addons: List<Addon> = emptyList()
)
