/*
 * A loyalty level, known only by its nullable id.
 */
package tormevan.app.data.loyalty

data class LoyaltyLevel(
    val id: Int?
)
