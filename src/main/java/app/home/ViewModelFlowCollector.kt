/*
 * Collects the holder's state updates through a SettleCollector aimed at SwipeValue.Open.
 */
package app.home

import androidx.compose.animation.core.TweenSpec
import app.anchored.SettleCollector
import app.anchored.SwipeStateHolder
import app.anchored.SwipeValue

class ViewModelFlowCollector(
    private val source: SwipeStateHolder
) {
    suspend fun collect() {
        // The tween lasts 256 ms after a 50 ms delay.
        val timing = TweenSpec<Float>(256, 50)
        val state = source.state
        val result = SettleCollector(SwipeValue.Open, state, timing)

        state.updates.collect(result)
    }
}
