package promocode

import ui.animation.slide.t_2
import app.stream.slideIn

internal object PromoValidationMapper : (t_2) -> Any? {
    override fun invoke(transition: t_2): Any? {
        // Delegates to slideIn with the fixed argument 2.
        return transition.slideIn(2)
    }
}
