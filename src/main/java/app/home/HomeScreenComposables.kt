/*
 * Holds one navigation content lambda that ignores its back-stack entry and always shows
 * HomeRoute.
 */
package app.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object HomeScreenComposables {
    val cachedContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { HomeRoute() }
}
