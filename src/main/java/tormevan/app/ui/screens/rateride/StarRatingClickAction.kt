/*
 * Click handler for one star. It reports starIndex through onRatingSelected, then launches
 * rateRideScrollCoroutine in scope, so the scroll toward scrollState.maxValue animates without
 * suspending the click itself.
 */
package tormevan.app.ui.screens.rateride

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.ScrollState

class StarRatingClickAction(
        private val onRatingSelected: (Int) -> Unit,
        private val starIndex: Int,
        private val scope: CoroutineScope, private val scrollState: ScrollState
) : Lambda<Unit>(0), () -> Unit {
        override fun invoke() {
                onRatingSelected.invoke(starIndex)
                scope.launch {
                        rateRideScrollCoroutine(scrollState)
                }
        }
}
