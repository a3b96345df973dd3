package app.paymentmethod.ui

import ui.animation.slide.NavTransitionScope
import k6.NavEntry
import kotlin.jvm.internal.Intrinsics
import app.stream.slideOut

object HomeRouteExitLambda : (NavTransitionScope) -> Any? {
    override fun invoke(p1: NavTransitionScope): Any? {
        // The exit transition depends on the exiting entry: homeRoute gets one variant, every
        // other route another.
        return if (Intrinsics.areEqual((p1.exitEntry as NavEntry).route, "homeRoute")) {
            p1.slideOut(3)
        } else {
            p1.slideOut(5)
        }
    }
}
