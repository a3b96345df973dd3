/*
 * Picks the exit animation from the route being navigated to. Leaving for homeRoute gives
 * slideOut(3), and leaving for any other route, including one whose route is null, gives
 * slideOut(5).
 */
package app.paymentmethod.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics
import app.stream.slideOut

object HomeRouteExitLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return if (Intrinsics.areEqual((p1.targetState as NavBackStackEntry).destination.route, "homeRoute")) {
            p1.slideOut(3)
        } else {
            p1.slideOut(5)
        }
    }
}
