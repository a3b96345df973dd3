package zu

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.stream.SlideAnimations

object FrameConverter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    /**
     * Passes the scope to SlideAnimations with the fixed second argument 3.
     */
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = SlideAnimations.invoke(p1, 3)
}
