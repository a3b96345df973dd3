/*
 * Price-list answer: price groups, additional lines, subscription flags and raised or lowered
 * prices.
 */
package tormevan.app.data.vehicle

data class CalvaRioResponse(
    val priceGroups: List<PriceGroup>,
    val additionalInfo: List<String>,
    val subscriptionApplied: Boolean?,
    val subscriptionAvailable: Boolean?,
    val subscriptionSubAccountId: Int?,
    val increasedPrice: String?,
    val decreasedPrice: String?
)
