package app.areapicker

import ui.animation.slide.t_2
import app.stream.slideIn

object SubscriptionEnterTransition : (t_2<*>) -> Any? {

    override fun invoke(p1: t_2<*>): Any? {
        // Applies to every navigation regardless of the other destination.
        return p1.slideIn(2)
    }
}
