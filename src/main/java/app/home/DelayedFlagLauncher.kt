/*
 * Each call launches a coroutine that sets the shared flag to true after 100 ms, and returns its
 * Job so the caller can cancel it first.
 */
package app.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedFlagLauncher(
    private val scope: CoroutineScope,
    private val flowState: MutableState<Boolean>
) : Function0<Job> {
    override fun invoke(): Job {
        return scope.launch {
            delay(100L)
            flowState.value = true
        }
    }
}
