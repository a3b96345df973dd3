package wallet

import ui.animation.slide.t_2
import transition.openTypedStream

internal object WalletEnterTransition : (t_2<*>) -> Any? {
    /**
     * This applies to every route, unlike the payment transitions, which check the destination.
     */
    override fun invoke(scope: t_2<*>): Any? =
        scope.openTypedStream(3)
}
