package app.core.extensions

import android.os.SystemClock
import app.util.f1_2

// Runs the action only when more than 300 ms passed since the last run
class ThrottledClickAction(
    private val action: () -> Unit,
    private val lastClickTimer: f1_2,
) : () -> Unit {
    override fun invoke() {
        // The comparison is strict, so a click exactly 300 ms later is dropped.
        lastClickTimer.takeIf { it.a() + 300 < SystemClock.elapsedRealtime() }?.run {
            // The time is recorded before the action runs.
            r(SystemClock.elapsedRealtime())
            action.invoke()
        }
    }
}
