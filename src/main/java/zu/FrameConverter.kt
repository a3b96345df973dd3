/*
 * Maps a navigation transition scope to whatever SlideAnimations produces for it with the fixed
 * argument 3.
 */
package zu

import ui.animation.slide.NavTransitionScope
import app.stream.SlideAnimations

object FrameConverter : (NavTransitionScope) -> Any? {
    override fun invoke(p1: NavTransitionScope): Any? = SlideAnimations.invoke(p1, 3)
}
