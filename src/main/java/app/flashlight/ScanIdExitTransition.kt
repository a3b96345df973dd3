package app.flashlight

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.stream.openTypedStream

/**
 * Exit passes 3 to openTypedStream, unlike the enter transition's openStream.
 */
val ScanIdExitTransition = { scope: AnimatedContentTransitionScope<NavBackStackEntry> ->
    scope.openTypedStream(3)
}
