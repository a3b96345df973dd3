/*
 * A sharing vehicle as the server describes it: its identity, plan and card style, charge and
 * range, station, ride and pause state, pricing, lock options, location and marker icons.
 */
package tormevan.app.data.vehicle

import app.data.vehicle.FuelType
import app.data.vehicle.PlanType
import tormevan.app.data.map.Coordinates

/**
 * A sharing vehicle. Callers read its place as location, coordinates and position, and the pause
 * flag as isPaused (copy takes it as paused).
 */
data class Vehicle(
    @JvmField val id: Int,
    val vehicleId: Int,
    val type: String?,
    val typeId: Int,
    val vehicleType: String?,
    val name: String?,
    val code: String?,
    val plan: PlanType,
    val cardStyle: PlanType,
    val fuelType: FuelType?,
    val charge: String?,
    val chargeLevel: String?,
    val range: String?,
    val battery: Int?,
    val batteryChangeCase: String,
    val isAtElectric: Boolean,
    val chargingStatus: Int?,
    val station: Int?,
    val stationId: Int?,
    val isRiding: Boolean,
    val isHidden: Boolean,
    val paused: Boolean,
    val canPause: Boolean,
    val pauseInfo: String?,
    val rideStartTime: Long?,
    val pauseTime: Long?,
    val rideCode: String?,
    val manualLockMessage: String?,
    val price: String?,
    val freeReservationMinutes: Int?,
    val addonIds: List<Int>,
    val optionIds: List<Int>,
    val addonsTitle: String?,
    val pricingNotice: String?,
    val increasedPricing: String?,
    val decreasedPricing: String?,
    val plateNumber: String?,
    val remoteUnlockAvailable: Boolean?,
    val remoteLockAvailable: Boolean?,
    val location: Coordinates,
    val mapIcons: MapIcons
) {
    /**
     * This property is declared in the class body, so it is left out of equals, hashCode, toString
     * and the componentN functions. It always reads the current paused value.
     */
    val isPaused: Boolean
        get() = paused

    /**
     * Returns the same Coordinates object as location, not a copy. Like isPaused, it is left out
     * of the data-class methods.
     */
    val coordinates: Coordinates
        get() = location

    /**
     * A third name for location, returning that same object.
     */
    val position: Coordinates
        get() = location

    /**
     * Marker icon URLs; the custom pair replaces the battery-level icons when set.
     */
    data class MapIcons(
        val full: String,
        val medium: String,
        val low: String,
        val selectedFull: String,
        val selectedMedium: String,
        val selectedLow: String,
        val custom: String?,
        val customSelected: String?
    )
}
