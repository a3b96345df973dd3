package app.anchored

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * If the state accepts a change to [SwipeValue.Closed], launches
 * [snapToClosedCoroutine] in [coroutineScope]. Always returns true.
 */
class LaunchIfClosedCheck(
    private val coroutineScope: CoroutineScope,
    private val params: SwipeStateHolder,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // A rejected Closed launches nothing, yet true is still returned.
        if (params.state.confirmStateChange(SwipeValue.Closed)) {
            // Launching does not wait, so true does not imply the sheet has closed.
            coroutineScope.launch {
                snapToClosedCoroutine(params)
            }
        }
        return true
    }
}
