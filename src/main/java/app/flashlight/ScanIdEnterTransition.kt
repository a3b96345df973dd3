package app.flashlight

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.stream.openStream

/**
 * Enter passes 2 to openStream; the exit transition uses a different call.
 */
val ScanIdEnterTransition = { scope: AnimatedContentTransitionScope<NavBackStackEntry> ->
    scope.openStream(2)
}
