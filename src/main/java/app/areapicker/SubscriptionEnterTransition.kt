package app.areapicker

import ui.animation.slide.t_2
import transitions.SlideDirection

object SubscriptionEnterTransition : (t_2<*>) -> Any? {

    override fun invoke(p1: t_2<*>): Any? {
        // Applies to every navigation regardless of the other destination.
        return SlideDirection.slideIn(p1, 2)
    }
}
