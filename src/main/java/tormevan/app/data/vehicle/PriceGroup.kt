package tormevan.app.data.vehicle

/**
 * One group of the price list; its contents are shown as received.
 */
data class PriceGroup(
    val title: String,
    val prices: List<String>
)
