package wv

import ui.animation.slide.l1_2
import ui.animation.slide.t_2
import k6.i_2
import kb.a0_2

// Applies only when going to the share promo code route
object SharePromoRouteMatcher : (t_2<i_2>) -> Any? {
    override fun invoke(p0: t_2<i_2>): Any? {
        // Returns l1_2.a only when a0_2.f matches c().b to the route name.
        return if (a0_2.f((p0.c()).b, "sharePromoCodeRoute")) {
            l1_2.a
        } else {
            null
        }
    }
}
