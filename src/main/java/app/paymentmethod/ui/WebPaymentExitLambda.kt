/*
 * Picks the exit animation from the route being navigated to. Leaving for the web payment,
 * corporate account or corporate accounts route gives slideOut(4), and any other route gives null.
 */
package app.paymentmethod.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics
import app.stream.slideOut

object WebPaymentExitLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // Each route is compared as its full pattern string, placeholder included.
        val route: String? = (p1.targetState as NavBackStackEntry).destination.route
        if (Intrinsics.areEqual(route, "webPaymentRoute/{argumentPlaceholder}")) {
            return p1.slideOut(4)
        } else if (Intrinsics.areEqual(route, "corporateAccountRoute/{argumentPlaceholder}")) {
            return p1.slideOut(4)
        } else if (Intrinsics.areEqual(route, "corporateAccountsRoute/{argumentPlaceholder}")) {
            return p1.slideOut(4)
        } else {
            // A null route also ends here, so no transition is chosen for it.
            return null
        }
    }
}
