/*
 * Animates the given scroll state back to offset 0 when launched as a coroutine block, suspending
 * until the animation finishes.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class ResetScrollEffect(
    private val scrollState: ScrollState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.animateScrollTo(0)
    }
}
