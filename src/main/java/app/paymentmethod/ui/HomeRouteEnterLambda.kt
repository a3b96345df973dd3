package app.paymentmethod.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics
import app.stream.openStream

object HomeRouteEnterLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // The enter transition depends on the previous entry: homeRoute gets one variant, every
        // other route another.
        return if (Intrinsics.areEqual(
                (p1.initialState as NavBackStackEntry).destination.route,
                "homeRoute",
            )
        ) {
            openStream(p1, 2)
        } else {
            openStream(p1, 4)
        }
    }
}
