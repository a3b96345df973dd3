package app.areapicker

import ui.animation.slide.t_2
import transitions.SlideDirection

object SubscriptionExitTransition : (t_2<*>) -> Any? {

    override fun invoke(p1: t_2<*>): Any? {
        // Unconditional, unlike the FAQ transitions that check the route first.
        return SlideDirection.slideOut(p1, 3)
    }
}
