package app.core.extensions

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

// Runs the action only when more than 300 ms passed since the last run
class ThrottledClickAction(
    private val action: () -> Unit,
    private val lastClickTimer: MutableLongState,
) : () -> Unit {
    override fun invoke() {
        // The comparison is strict, so a click exactly 300 ms later is dropped.
        lastClickTimer.takeIf { it.longValue + 300 < SystemClock.elapsedRealtime() }?.run {
            // The time is recorded before the action runs.
            longValue = SystemClock.elapsedRealtime()
            action.invoke()
        }
    }
}
