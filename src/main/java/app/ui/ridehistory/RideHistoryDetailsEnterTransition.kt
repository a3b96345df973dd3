/*
 * Enter transition that slides in with argument 4 only when the previous destination matches the
 * ride-history-details route pattern; coming from anywhere else yields null.
 */
package app.ui.ridehistory

import androidx.compose.animation.AnimatedContentTransitionScope

import androidx.navigation.NavBackStackEntry

import app.stream.slideIn

import app.nav.matches

internal object RideHistoryDetailsEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override operator fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = if (
        it.initialState.destination.matches(
        "rideHistoryDetailsRoute/{argumentPlaceholder}"
    )) it.slideIn(4) else null
}
