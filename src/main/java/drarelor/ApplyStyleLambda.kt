package drarelor

import app.stream.openStream
import ui.animation.slide.t_2

object ApplyStyleLambda : (t_2) -> Any? {
    /**
     * Returns openStream(2) on the scope, typed as Any?, so callers must cast it.
     */
    override fun invoke(transitionScope: t_2) = transitionScope.openStream(2) }
