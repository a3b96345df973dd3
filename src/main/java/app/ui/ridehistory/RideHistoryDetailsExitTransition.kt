package app.ui.ridehistory

import androidx.compose.animation.AnimatedContentTransitionScope

import androidx.navigation.NavBackStackEntry

import app.stream.slideOut

import kb.a0_2

internal object RideHistoryDetailsExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    /**
     * Slides out only when heading to the details route pattern; any other target yields null.
     */
    override operator fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = if (a0_2.f(
        it.targetState.destination,
        "rideHistoryDetailsRoute/{argumentPlaceholder}"
    )) it.slideOut(5) else null
}
