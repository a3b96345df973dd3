package wallet

import androidx.navigation.NavBackStackEntry
import ui.animation.slide.t_2
import routes.matchesRoute
import app.stream.slideOut

internal object PaymentEnterTransition : (t_2<*>) -> Any? {
    override fun invoke(scope: t_2<*>): Any? {
        val destination = (scope.e() as NavBackStackEntry).destination
        // Only these three payment routes get an animation. Any other destination returns null, so
        // this object adds none.
        return if (matchesRoute(destination, "webPaymentRoute/{argumentPlaceholder}") ||
            matchesRoute(destination, "addPromoCodeRoute") ||
            matchesRoute(destination, "paymentMethodRoute/{argumentPlaceholder}")
        ) {
            scope.slideOut(4)
        } else {
            null
        }
    }
}
