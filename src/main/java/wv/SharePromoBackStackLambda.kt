package wv

import androidx.compose.animation.ExitTransition
import ui.animation.slide.NavTransitionScope
import ui.animation.slide.exitTransition
import app.nav.matches

// Applies only when leaving the share promo code route
object SharePromoBackStackLambda : (NavTransitionScope) -> ExitTransition? {
    override fun invoke(p0: NavTransitionScope): ExitTransition? {
        val entry = p0.targetState
        // Any destination of entry other than the route yields null instead of p0.exitTransition().
        return if (entry.destination.matches("sharePromoCodeRoute")) {
            p0.exitTransition()
        } else {
            null
        }
    }
}
