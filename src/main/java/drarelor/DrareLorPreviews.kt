package drarelor

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry

object DrareLorPreviews {
    /**
     * Ignores both the AnimatedContentScope receiver and the NavBackStackEntry argument; renders the screen with its default view
     * model.
     */
    val drareLor: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { DrareLorScreen() }
}
