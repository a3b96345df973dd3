package tormevan.app.ui.screens.rateride

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import l1.v1_2

class StarRatingClickAction(
        private val onRatingSelected: (Int) -> Unit,
        private val starIndex: Int,
        private val scope: CoroutineScope, private val scrollState: v1_2
) : Lambda<Unit>(0), () -> Unit {
        /**
         * The rating callback runs first and synchronously. The scroll is then launched in scope
         * and does not delay it.
         */
        override fun invoke() {
                onRatingSelected.invoke(starIndex)
                scope.launch {
                        rateRideScrollCoroutine(scrollState)
                }
        }
}
