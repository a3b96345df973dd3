package wv

import app.stream.buildExitTransition
import ui.animation.slide.t_2
import k6.i_2

/**
 * Delegates to buildExitTransition with a fixed second argument of 3.
 */
object SharePromoExitArgsLambda : (t_2<i_2>) -> Any? {
    override fun invoke(p0: t_2<i_2>): Any? {
        return buildExitTransition(p0, 3)
    }
}
