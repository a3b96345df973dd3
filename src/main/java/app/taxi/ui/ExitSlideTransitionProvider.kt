package app.taxi.ui

import app.stream.slideOut
import ui.animation.slide.t_2
import k6.i_2

object ExitSlideTransitionProvider : (t_2) -> Any? {
    override fun invoke(transitionScope: t_2): Any? {
        val navEntry = transitionScope.c() as i_2
        // Mirrors the enter provider's check: only an explicit true returns null.
        if (navEntry.b().b("slideHorizontallyKey") == true) return null
        return transitionScope.slideOut(3)
    }
}
