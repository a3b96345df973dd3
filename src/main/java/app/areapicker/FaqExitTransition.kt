package app.areapicker

import ui.animation.slide.t_2
import k6.i_2
import transitions.SlideDirection

object FaqExitTransition : (t_2<*>) -> Any? {

    override fun invoke(p1: t_2<*>): Any? {
        // Checks c() rather than e(), and slides only when it is the FAQ route.
        return if ((p1.c() as i_2).b == "subscriptionsFaqRoute") SlideDirection.slideIn(p1, 5) else null
    }
}
