package app.stream

import androidx.compose.animation.EnterTransition
import ui.animation.slide.NavTransitionScope

/** The slide-in of a destination towards a direction (see [slideIn]). */
object SlideAnimations {
    operator fun invoke(scope: NavTransitionScope, dir: Int): EnterTransition = scope.slideIn(dir)
}
