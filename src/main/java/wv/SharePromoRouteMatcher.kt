package wv

import androidx.compose.animation.EnterTransition
import ui.animation.slide.NavTransitionScope
import app.nav.matches

// Applies only when going to the share promo code route
object SharePromoRouteMatcher : (NavTransitionScope) -> Any? {
    override fun invoke(p0: NavTransitionScope): Any? {
        // Returns EnterTransition.None only when the initial entry's destination matches the route name.
        return if (p0.initialState.destination.matches("sharePromoCodeRoute")) {
            EnterTransition.None
        } else {
            null
        }
    }
}
