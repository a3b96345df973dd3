package app.paymentmethod.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics
import app.stream.openTypedStream

object HomeRouteExitLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // The exit transition depends on the exiting entry: homeRoute gets one variant, every
        // other route another.
        return if (Intrinsics.areEqual((p1.targetState as NavBackStackEntry).destination.route, "homeRoute")) {
            openTypedStream(p1, 3)
        } else {
            openTypedStream(p1, 5)
        }
    }
}
