/*
 * A subscription offer with its id, name and details text.
 */
package tormevan.app.data.subscription

data class Subscription(
    val id: Int,
    val name: String,
    val details: String
)
