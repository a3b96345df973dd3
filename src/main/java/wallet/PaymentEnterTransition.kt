/*
 * Picks the animation used when the wallet navigates to the web payment, promo code or payment
 * method routes. Those targets get slideOut(4), and any other target gets null.
 */
package wallet

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import app.nav.matches
import app.stream.slideOut

internal object PaymentEnterTransition : (AnimatedContentTransitionScope<*>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): Any? {
        // The cast assumes targetState is a NavBackStackEntry; any other type throws
        // ClassCastException.
        val destination = (scope.targetState as NavBackStackEntry).destination
        return if (destination.matches("webPaymentRoute/{argumentPlaceholder}") ||
            destination.matches("addPromoCodeRoute") ||
            destination.matches("paymentMethodRoute/{argumentPlaceholder}")
        ) {
            scope.slideOut(4)
        } else {
            null
        }
    }
}
