@file:JvmName("AnchoredDraggableKt")

package app.anchored

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [block] on the value of [inputs] and restarts it, cancelling the old run, whenever that
 * value changes; returns once a run finishes. Java (RestartableContinuation) calls it restartable.
 */
@JvmName("restartable")
suspend fun <I> mutate(inputs: () -> I, block: suspend I.() -> Unit) {
    try {
        coroutineScope {
            var previous: Job? = null
            snapshotFlow(inputs).collect { latest ->
                previous?.apply {
                    cancel(LightCancellationException())
                    join()
                }
                previous = launch(start = CoroutineStart.UNDISPATCHED) {
                    latest.block()
                    this@coroutineScope.cancel(LightCancellationException())
                }
            }
        }
    } catch (finished: LightCancellationException) {
        // The run finished.
    }
}
