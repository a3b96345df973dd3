package app.paymentmethod.ui

import ui.animation.slide.NavTransitionScope
import k6.NavEntry
import k6.NavRoute
import kotlin.jvm.internal.Intrinsics
import app.stream.slideOut

object WebPaymentExitLambda : (NavTransitionScope) -> Any? {
    override fun invoke(p1: NavTransitionScope): Any? {
        val route: NavRoute = (p1.exitEntry as NavEntry).route
        // Routes are matched by their full pattern string, placeholder included. The three listed
        // routes share one exit transition; any other route gives null.
        if (Intrinsics.areEqual(route, "webPaymentRoute/{argumentPlaceholder}")) {
            return p1.slideOut(4)
        } else if (Intrinsics.areEqual(route, "corporateAccountRoute/{argumentPlaceholder}")) {
            return p1.slideOut(4)
        } else if (Intrinsics.areEqual(route, "corporateAccountsRoute/{argumentPlaceholder}")) {
            return p1.slideOut(4)
        } else {
            return null
        }
    }
}
