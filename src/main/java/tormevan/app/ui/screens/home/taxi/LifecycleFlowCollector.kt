/*
 * Collects the view model's cancelFlow only while the lifecycle is at least STARTED, handing each
 * state to IntentSenderEmitter to launch the pending intent.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleFlowCollector(
    private val model: TaxiHomeViewModel,
    private val lifecycle: Lifecycle,
    private val intentLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the coroutine is cancelled, so invoke does
        // not return while collection is active.
        model.cancelFlow
            .flowWithLifecycle(lifecycle)
            .collect(IntentSenderEmitter(intentLauncher))
    }
}
