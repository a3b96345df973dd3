/*
 * Maps a navigation transition scope to the result of its slideOut extension, which is returned
 * typed only as Any?.
 */
package promocode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.stream.slideOut

internal object PromoFormatMapper : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // Delegates to slideOut with the fixed argument 3.
        return transition.slideOut(3)
    }
}
