package app.areapicker

import k6.m0_2

object SubscriptionRouteOptions : (m0_2) -> Unit {

    override fun invoke(p1: m0_2) {
        // Only flag b is set, and every other option keeps its default.
        p1.b = true
    }
}
