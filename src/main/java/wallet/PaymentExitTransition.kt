package wallet

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import routes.matchesRoute
import transition.openStream

internal object PaymentExitTransition : (AnimatedContentTransitionScope<*>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): Any? {
        val destination = (scope.initialState as NavBackStackEntry).destination
        // These are the same three routes as the enter transition. Matches use openStream(5), and
        // every other destination returns null.
        return if (matchesRoute(destination, "webPaymentRoute/{argumentPlaceholder}") ||
            matchesRoute(destination, "addPromoCodeRoute") ||
            matchesRoute(destination, "paymentMethodRoute/{argumentPlaceholder}")
        ) {
            scope.openStream(5)
        } else {
            null
        }
    }
}
