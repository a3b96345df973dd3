/*
 * Queues toasts in a buffered channel that is read as a flow. sendEvent launches the send on a
 * main-thread scope, so callers need not be suspending.
 */
package app.ui3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ToastManager {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val events = Channel<ToastData>(Channel.BUFFERED)
    val toasts = events.receiveAsFlow()

    fun sendEvent(toast: ToastData) {
        scope.launch {
            events.send(toast)
        }
    }
}
