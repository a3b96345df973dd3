package drarelor

import app.stream.openTypedStream
import ui.animation.slide.t_2

object ApplyLayoutLambda : (t_2) -> Any? {
    /**
     * Returns openTypedStream(3) on the scope, typed as Any?, so callers must cast it.
     */
    override fun invoke(transitionScope: t_2) = transitionScope.openTypedStream(3) }
