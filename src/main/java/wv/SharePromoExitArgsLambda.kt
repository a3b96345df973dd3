package wv

import app.stream.slideOut
import ui.animation.slide.t_2
import k6.i_2

/**
 * Delegates to slideOut with a fixed second argument of 3.
 */
object SharePromoExitArgsLambda : (t_2<i_2>) -> Any? {
    override fun invoke(p0: t_2<i_2>): Any? {
        return p0.slideOut(3)
    }
}
