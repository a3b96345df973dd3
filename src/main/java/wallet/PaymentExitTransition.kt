package wallet

import androidx.navigation.NavBackStackEntry
import ui.animation.slide.t_2
import app.nav.matches
import app.stream.slideIn

internal object PaymentExitTransition : (t_2<*>) -> Any? {
    override fun invoke(scope: t_2<*>): Any? {
        val destination = (scope.c() as NavBackStackEntry).destination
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
