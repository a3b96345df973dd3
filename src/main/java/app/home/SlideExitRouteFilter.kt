/*
 * Chooses the exit transition for navigation. When the destination being entered matches a listed
 * route, and the screen being left does not hold true under "slideHorizontallyKey", the result is
 * scope.exitTransition(). In every other case the result is null.
 */
package app.home

import app.nav.matches
import ui.animation.slide.NavTransitionScope
import ui.animation.slide.exitTransition

object SlideExitRouteFilter : Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        // The flag is read from the initial state, but the route check below uses the target
        // destination.
        val shouldSlide = scope.initialState.savedStateHandle.get<Any?>("slideHorizontallyKey")
        // Only a stored Boolean true skips the exit; a missing key or any other value lets the
        // route set decide.
        return if (shouldSlide != true && scope.targetState.destination.let { destination ->
                setOf(
                    "scanCodeRoute/{argumentPlaceholder}",
                    "sharePromoCodeRoute",
                    "selectFleetRoute",
                    "supportRoute/{argumentPlaceholder}",
                    "profileRoute",
                    "tutorialRoute/{argumentPlaceholder}",
                    "subscriptionsRoute/{argumentPlaceholder}",
                    "rideHistoryListRoute/{argumentPlaceholder}",
                    "walletRoute/{argumentPlaceholder}",
                    "startRideRoute/{argumentPlaceholder}",
                    "rateRideRoute/{argumentPlaceholder}",
                    "calendarRoute/{argumentPlaceholder}",
                    "paymentMethodRoute/{argumentPlaceholder}",
                    "endRideRoute/{argumentPlaceholder}",
                    "loyaltyRoute",
                    "drareLorRoute/{argumentPlaceholder}",
                    "taxiWhereToGoRoute/{argumentPlaceholder}"
                ).any { destination.matches(it) }
            }
        ) {
            scope.exitTransition()
        } else {
            // Here the filter gives no transition, for example when entering a route outside the
            // set or when the slide flag is true.
            null
        }
    }
}
