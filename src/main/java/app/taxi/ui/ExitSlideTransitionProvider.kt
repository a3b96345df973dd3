/*
 * Supplies the exit transition. It returns null when the initial entry's saved state holds true
 * under slideHorizontallyKey, and slideOut(3) otherwise.
 */
package app.taxi.ui

import app.stream.slideOut
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object ExitSlideTransitionProvider : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val navEntry = transitionScope.initialState as NavBackStackEntry
        // This checks the initial entry, the same one the enter provider checks.
        if (navEntry.savedStateHandle.get<Any?>("slideHorizontallyKey") == true) return null
        return transitionScope.slideOut(3)
    }
}
