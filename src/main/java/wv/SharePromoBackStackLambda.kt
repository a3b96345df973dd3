package wv

import ui.animation.slide.o1_2
import ui.animation.slide.t_2
import k6.i_2
import kb.a0_2

// Applies only when leaving the share promo code route
object SharePromoBackStackLambda : (t_2<i_2>) -> o1_2? {
    override fun invoke(p0: t_2<i_2>): o1_2? {
        val entry = p0.e()
        // Any value of entry.b other than the route name yields null instead of p0.b().
        return if (a0_2.f(entry.b, "sharePromoCodeRoute")) {
            p0.b()
        } else {
            null
        }
    }
}
