/*
 * Models the rental home as a sealed set of states: Loading; Main, with zones, dates, timezone
 * text and the available-cars button state; and VehicleCard.
 */
package tormevan.app.ui.screens.home.rental

import app.anchored.ButtonState as AvailableCarsButtonState

public sealed interface RentalState {
    /**
     * Addon does not implement RentalState; it is the element type of VehicleCard.addons.
     */
    public data class Addon(public val id: Int, public val title: String, public val price: String, public val selected: Boolean)

    public data object Loading : RentalState

    public data class Main(val startZone: String, val endZone: String, val startDate: String, val endDate: String, val availableCarsButtonState: AvailableCarsButtonState, val timezoneInfo: String) : RentalState

    /**
     * Nullable fields default to null, and allowLock and locked default to false, so callers may
     * omit them.
     */
    public data class VehicleCard(val status: String, val startZone: String, val endZone: String, val startDate: String, val endDate: String, val vehicleImageUrl: String? = null, val vehicleName: String, val vehicleDescription: String, val price: String? = null, val pricing: String, val paymentMethod: String? = null, val addons: List<Addon>, val vehicleCardButtonLoading: Int, val vehicleNr: String? = null, val allowLock: Boolean = false, val locked: Boolean = false, val corporateAccountName: String? = null, val paymentInfo: String? = null) : RentalState
}
