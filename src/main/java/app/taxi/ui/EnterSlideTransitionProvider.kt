package app.taxi.ui

import app.stream.slideIn
import ui.animation.slide.t_2
import k6.i_2

object EnterSlideTransitionProvider : (t_2) -> Any? {
    override fun invoke(transitionScope: t_2): Any? {
        val navEntry = transitionScope.c() as i_2
        // Only an explicit true skips the stream; false or null fall through.
        if (navEntry.b().b("slideHorizontallyKey") == true) return null
        return transitionScope.slideIn(2)
    }
}
