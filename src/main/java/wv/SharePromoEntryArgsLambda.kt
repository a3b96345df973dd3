package wv

import app.stream.buildEnterTransition
import ui.animation.slide.t_2
import k6.i_2

/**
 * Delegates to buildEnterTransition with a fixed second argument of 2.
 */
object SharePromoEntryArgsLambda : (t_2<i_2>) -> Any? {
    override fun invoke(p0: t_2<i_2>): Any? {
        return buildEnterTransition(p0, 2)
    }
}
