package wv

import app.stream.slideIn
import ui.animation.slide.t_2
import k6.i_2

/**
 * Delegates to slideIn with a fixed second argument of 2.
 */
object SharePromoEntryArgsLambda : (t_2<i_2>) -> Any? {
    override fun invoke(p0: t_2<i_2>): Any? {
        return p0.slideIn(2)
    }
}
