/*
 * Maps a navigation transition scope to the result of its slideIn extension, which is returned
 * typed only as Any?.
 */
package promocode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.stream.slideIn

internal object PromoValidationMapper : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // Delegates to slideIn with the fixed argument 2.
        return transition.slideIn(2)
    }
}
