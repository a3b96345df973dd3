/*
 * Chooses the enter transition for navigation. When the screen being left matches a listed route,
 * and its saved state does not hold true under "slideHorizontallyKey", the entering screen gets
 * EnterTransition.None. In every other case the result is null.
 */
package app.home

import androidx.compose.animation.EnterTransition
import app.nav.matches
import ui.animation.slide.NavTransitionScope

object SlideEnterRouteFilter : Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        // Only a stored Boolean true counts here; a missing key or any other value leaves the
        // route check to decide.
        val shouldSlide = scope.initialState.savedStateHandle.get<Any?>("slideHorizontallyKey")
        // The set is rebuilt on each call, and it matches if any pattern fits through matches.
        return if (shouldSlide != true && scope.initialState.destination.let { destination ->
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
            EnterTransition.None
        } else {
            // Here the filter supplies no transition, for example when leaving a route outside the
            // set or when the slide flag is true.
            null
        }
    }
}
