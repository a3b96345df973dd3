package app.paymentmethod.ui

import ui.animation.slide.NavTransitionScope
import k6.NavEntry
import kotlin.jvm.internal.Intrinsics
import app.stream.slideIn

object HomeRouteEnterLambda : (NavTransitionScope) -> Any? {
    override fun invoke(p1: NavTransitionScope): Any? {
        // The enter transition depends on the previous entry: homeRoute gets one variant, every
        // other route another.
        return if (Intrinsics.areEqual(
                (p1.initialEntry as NavEntry).route,
                "homeRoute",
            )
        ) {
            p1.slideIn(2)
        } else {
            p1.slideIn(4)
        }
    }
}
