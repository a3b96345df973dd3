package wallet

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import routes.matchesRoute
import transition.openTypedStream

internal object PaymentEnterTransition : (AnimatedContentTransitionScope<*>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): Any? {
        val destination = (scope.targetState as NavBackStackEntry).destination
        // Only these three payment routes get an animation. Any other destination returns null, so
        // this object adds none.
        return if (matchesRoute(destination, "webPaymentRoute/{argumentPlaceholder}") ||
            matchesRoute(destination, "addPromoCodeRoute") ||
            matchesRoute(destination, "paymentMethodRoute/{argumentPlaceholder}")
        ) {
            scope.openTypedStream(4)
        } else {
            null
        }
    }
}
