package promocode

import ui.animation.slide.t_2
import transitions.NavTransitions

internal object PromoValidationMapper : (t_2) -> Any? {
    override fun invoke(transition: t_2): Any? {
        // Delegates to NavTransitions.enterTransition with the fixed argument 2.
        return NavTransitions.enterTransition(transition, 2)
    }
}
