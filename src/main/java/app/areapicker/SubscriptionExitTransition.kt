package app.areapicker

import ui.animation.slide.t_2
import app.stream.slideOut

object SubscriptionExitTransition : (t_2<*>) -> Any? {

    override fun invoke(p1: t_2<*>): Any? {
        // Unconditional, unlike the FAQ transitions that check the route first.
        return p1.slideOut(3)
    }
}
