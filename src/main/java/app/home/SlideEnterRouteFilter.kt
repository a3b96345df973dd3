package app.home

import androidx.navigation.NavBackStackEntry
import app.nav.matches
import androidx.compose.animation.AnimatedContentTransitionScope
import ui.animation.slide.SlideEnterAnimations

/**
 * Enter transition used when returning from a listed route. Both the flag and the route check use
 * the initial entry, unlike the exit filter, which checks the target.
 */
object SlideEnterRouteFilter : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val shouldSlide = (scope.initialState as NavBackStackEntry).arguments?.get("slideHorizontallyKey")
        // Only an exact true for slideHorizontallyKey skips the route check and returns null.
        return if (shouldSlide != true && (scope.initialState as NavBackStackEntry).destination.let { destination ->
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
            SlideEnterAnimations.transition
        } else {
            null
        }
    }
}
