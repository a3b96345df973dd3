/*
 * Unconditional transition that always slides out with argument 2, whichever destinations the
 * navigation moves between.
 */
package app.ui.ridehistory

import androidx.compose.animation.AnimatedContentTransitionScope

import androidx.navigation.NavBackStackEntry

import app.stream.slideOut

internal object RideHistoryDetailsRouteArgs : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override operator fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = it.slideOut(2)
}
