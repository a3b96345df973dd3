package app.paymentmethod.ui

import ui.animation.slide.NavTransitionScope
import k6.NavEntry
import kotlin.jvm.internal.Intrinsics
import app.stream.openTypedStream

object HomeRouteExitLambda : (NavTransitionScope) -> Any? {
    override fun invoke(p1: NavTransitionScope): Any? {
        // The exit transition depends on the exiting entry: homeRoute gets one variant, every
        // other route another.
        return if (Intrinsics.areEqual((p1.exitEntry as NavEntry).route, "homeRoute")) {
            openTypedStream(p1, 3)
        } else {
            openTypedStream(p1, 5)
        }
    }
}
