package wallet

import ui.animation.slide.t_2
import app.stream.slideOut

internal object WalletEnterTransition : (t_2<*>) -> Any? {
    /**
     * This applies to every route, unlike the payment transitions, which check the destination.
     */
    override fun invoke(scope: t_2<*>): Any? =
        scope.slideOut(3)
}
