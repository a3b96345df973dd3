package wallet

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import app.nav.matches
import app.stream.slideIn

internal object PaymentExitTransition : (AnimatedContentTransitionScope<*>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): Any? {
        val destination = (scope.initialState as NavBackStackEntry).destination
        // These are the same three routes as the enter transition. Matches use slideIn(5), and
        // every other destination returns null.
        return if (destination.matches("webPaymentRoute/{argumentPlaceholder}") ||
            destination.matches("addPromoCodeRoute") ||
            destination.matches("paymentMethodRoute/{argumentPlaceholder}")
        ) {
            scope.slideIn(5)
        } else {
            null
        }
    }
}
