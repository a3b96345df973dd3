package app.flashlight

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.stream.slideIn

/**
 * Enter passes 2 to slideIn; the exit transition uses a different call.
 */
val ScanIdEnterTransition = { scope: AnimatedContentTransitionScope<NavBackStackEntry> ->
    scope.slideIn(2)
}
