package wallet

import androidx.navigation.NavBackStackEntry
import ui.animation.slide.t_2
import app.nav.matches
import app.stream.slideOut

internal object PaymentEnterTransition : (t_2<*>) -> Any? {
    override fun invoke(scope: t_2<*>): Any? {
        val destination = (scope.e() as NavBackStackEntry).destination
        // Only these three payment routes get an animation. Any other destination returns null, so
        // this object adds none.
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
