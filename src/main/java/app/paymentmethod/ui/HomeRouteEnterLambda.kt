package app.paymentmethod.ui

import ui.animation.slide.NavTransitionScope
import k6.NavEntry
import kotlin.jvm.internal.Intrinsics
import app.stream.openStream

object HomeRouteEnterLambda : (NavTransitionScope) -> Any? {
    override fun invoke(p1: NavTransitionScope): Any? {
        // The enter transition depends on the previous entry: homeRoute gets one variant, every
        // other route another.
        return if (Intrinsics.areEqual(
                (p1.initialEntry as NavEntry).route,
                "homeRoute",
            )
        ) {
            openStream(p1, 2)
        } else {
            openStream(p1, 4)
        }
    }
}
