package app.areapicker

import ui.animation.slide.t_2
import k6.i_2
import transitions.SlideDirection

object FaqEnterTransition : (t_2<*>) -> Any? {

    override fun invoke(p1: t_2<*>): Any? {
        // Slides only when e() yields the FAQ route, and returns null for any other route.
        return if ((p1.e() as i_2).b == "subscriptionsFaqRoute") SlideDirection.slideOut(p1, 4) else null
    }
}
