package result

import java.io.Serializable

/**
 * The saved card's cost returned to the wallet (SaveCardCostNavigationResult): a client secret to
 * apply as the payment's result, or else the amount to pay with Google Pay.
 */
data class NavigationResult(val clientSecret: String?, val amount: Long) : Serializable
