/*
 * Screen state for the price view: Loading before the first response, then Success with price
 * groups and subscription details.
 */
package tormevan.app.ui.screens.calvario

import tormevan.app.data.vehicle.PriceGroup

sealed interface CalvaRioUiState {

    data object Loading : CalvaRioUiState

    data class Success(
        val priceGroups: List<PriceGroup>,
        val additionalInfo: String,
        val subscriptionApplied: Boolean,
        val subscriptionAvailable: Boolean,
        val subscriptionSubAccountId: Int?,
        val increasedPrice: String?,
        val decreasedPrice: String?,
    ) : CalvaRioUiState
}
