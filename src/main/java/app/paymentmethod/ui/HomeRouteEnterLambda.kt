/*
 * Picks the enter animation for a destination from the route of the entry being left. Arriving
 * from homeRoute gives slideIn(2), and arriving from any other route gives slideIn(4).
 */
package app.paymentmethod.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics
import app.stream.slideIn

object HomeRouteEnterLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // A null route compares unequal here, so it takes the slideIn(4) branch.
        return if (Intrinsics.areEqual(
                (p1.initialState as NavBackStackEntry).destination.route,
                "homeRoute",
            )
        ) {
            p1.slideIn(2)
        } else {
            p1.slideIn(4)
        }
    }
}
