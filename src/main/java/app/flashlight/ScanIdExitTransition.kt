package app.flashlight

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.stream.slideOut

/**
 * Exit passes 3 to slideOut, unlike the enter transition's slideIn.
 */
val ScanIdExitTransition = { scope: AnimatedContentTransitionScope<NavBackStackEntry> ->
    scope.slideOut(3)
}
