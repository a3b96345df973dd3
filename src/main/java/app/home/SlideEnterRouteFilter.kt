package app.home

import navigation.NavEntry
import routing.RouteChecks
import ui.animation.slide.NavTransitionScope
import ui.animation.slide.SlideEnterAnimations

/**
 * Enter transition used when returning from a listed route. Both the flag and the route check use
 * the initial entry, unlike the exit filter, which checks the target.
 */
object SlideEnterRouteFilter : Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        val shouldSlide = (scope.initialEntry() as NavEntry).arguments().get("slideHorizontallyKey")
        // Only an exact true for slideHorizontallyKey skips the route check and returns null.
        return if (shouldSlide != true && (scope.initialEntry() as NavEntry).destination.let { destination ->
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
            SlideEnterAnimations.transition
        } else {
            null
        }
    }
}
