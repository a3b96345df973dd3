package promocode

import ui.animation.slide.t_2
import transitions.NavTransitions

internal object PromoFormatMapper : (t_2) -> Any? {
    override fun invoke(transition: t_2): Any? {
        // Delegates to NavTransitions.exitTransition with the fixed argument 3.
        return NavTransitions.exitTransition(transition, 3)
    }
}
