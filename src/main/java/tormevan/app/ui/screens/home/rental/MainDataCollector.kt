/*
 * Bundles the five booking-screen inputs into one RentalHomeViewModel.MainData, so the view
 * model's five-way combine can pass them on as a single value.
 */
package tormevan.app.ui.screens.home.rental

import app.localization.LocalizedStrings
import rentalhome.RentalDates
import rentalhome.ZoneSelection
import tormevan.app.data.rent.RentZone

class MainDataCollector(
    val rentZones: List<RentZone>,
    val zoneSelection: ZoneSelection?,
    val rentalDates: RentalDates,
    val localization: LocalizedStrings,
    val availableCarsLoading: Boolean
) {
    fun toMainData(): RentalHomeViewModel.MainData {
        return RentalHomeViewModel.MainData(
            rentZones,
            zoneSelection,
            rentalDates,
            localization,
            availableCarsLoading
        )
    }
}
