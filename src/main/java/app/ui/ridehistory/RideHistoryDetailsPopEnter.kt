/*
 * Unconditional transition that always slides in with argument 3, whichever destinations the
 * navigation moves between.
 */
package app.ui.ridehistory

import androidx.compose.animation.AnimatedContentTransitionScope

import androidx.navigation.NavBackStackEntry

import app.stream.slideIn

internal object RideHistoryDetailsPopEnter : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override operator fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = it.slideIn(3)
}
