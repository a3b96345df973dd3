package promocode

import ui.animation.slide.t_2
import app.stream.slideOut

internal object PromoFormatMapper : (t_2) -> Any? {
    override fun invoke(transition: t_2): Any? {
        // Delegates to slideOut with the fixed argument 3.
        return transition.slideOut(3)
    }
}
