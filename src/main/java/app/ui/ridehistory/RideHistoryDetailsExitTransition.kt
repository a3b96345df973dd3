/*
 * Exit transition that slides out with argument 5 only when the next destination matches the
 * ride-history-details route pattern; any other target yields null.
 */
package app.ui.ridehistory

import androidx.compose.animation.AnimatedContentTransitionScope

import androidx.navigation.NavBackStackEntry

import app.stream.slideOut

import app.nav.matches

internal object RideHistoryDetailsExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override operator fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = if (
        it.targetState.destination.matches(
        "rideHistoryDetailsRoute/{argumentPlaceholder}"
    )) it.slideOut(5) else null
}
