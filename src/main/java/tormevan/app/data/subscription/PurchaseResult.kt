/*
 * Result of a subscription purchase, given as an integer status.
 */
package tormevan.app.data.subscription

data class PurchaseResult(
    val status: Int
)
