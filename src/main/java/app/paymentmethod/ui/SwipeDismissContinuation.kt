/*
 * Coroutine body, given a scope it does not use, that resets a Material DismissState to
 * DismissValue.Default when swipeEnabled is true and does nothing otherwise.
 */
package app.paymentmethod.ui

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope

/** Puts the swiped item back into place when [swipeEnabled] is set. */
@OptIn(ExperimentalMaterialApi::class)
class SwipeDismissContinuation(
    val swipeEnabled: Boolean,
    val dismissState: DismissState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (swipeEnabled) {
            // snapTo jumps to the new value at once, with no animation.
            dismissState.snapTo(DismissValue.Default)
        }
    }
}
