package app.home

import navigation.NavEntry
import routing.RouteChecks
import ui.animation.slide.NavTransitionScope
import ui.animation.slide.SlideExitAnimations

/**
 * Exit transition used when leaving toward one of the listed routes. The flag is read from the
 * entry being left, while the route check uses the target.
 */
object SlideExitRouteFilter : Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        val shouldSlide = (scope.initialEntry() as NavEntry).arguments().get("slideHorizontallyKey")
        // A missing slideHorizontallyKey, or any value other than true, lets the route check run.
        // Only an exact true skips it and gives null.
        return if (shouldSlide != true && (scope.targetEntry() as NavEntry).destination.let { destination ->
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
                ).any { RouteChecks.hasRoute(destination, it) }
            }
        ) {
            SlideExitAnimations.transition
            scope.exitTransition()
        } else {
            // null when the flag is true or no listed route matches the target.
            null
        }
    }
}
