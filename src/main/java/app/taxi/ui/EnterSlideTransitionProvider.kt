/*
 * Supplies the enter transition for a navigation destination. It returns null, meaning no
 * animation, when the initial entry's saved state holds true under slideHorizontallyKey. Otherwise
 * it returns slideIn(2).
 */
package app.taxi.ui

import app.stream.slideIn
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object EnterSlideTransitionProvider : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val navEntry = transitionScope.initialState as NavBackStackEntry
        // Only a stored Boolean true skips the slide. A missing key or any other value falls
        // through.
        if (navEntry.savedStateHandle.get<Any?>("slideHorizontallyKey") == true) return null
        return transitionScope.slideIn(2)
    }
}
