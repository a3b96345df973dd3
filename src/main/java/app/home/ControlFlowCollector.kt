/*
 * Picks which rate-ride flow to show once the lifecycle is started, working from the type of the
 * first control flow. With one flow the matching constant is set at once; with several, a
 * current-flow request runs and its callback sets it. Either way the selected flow and the spinner
 * flag are written together.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import tormevan.app.data.app.ControlFlow
import tormevan.app.data.app.CurrentFlowResponse
import tormevan.app.ui.screens.home.HomeViewModel

class ControlFlowCollector(
    private val controlFlows: List<ControlFlow>?,
    private val lifecycleOwner: Lifecycle,
    private val selectedFlowState: MutableState<RateRideConstants?>,
    private val showSpinnerState: MutableState<Boolean>,
    private val viewModel: HomeViewModel
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun collect() {
        // These guards are checked once per call: no flows, a flow already selected, or a hidden
        // spinner means nothing runs.
        if (controlFlows == null) return
        if (selectedFlowState.value != null) return
        if (!showSpinnerState.value) return

        // The block runs each time the lifecycle reaches STARTED and is cancelled when it drops
        // below that.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val firstFlow = controlFlows.firstOrNull() ?: return@repeatOnLifecycle

            // If the first flow's type matches no constant key, the block ends with nothing
            // selected and the spinner still on.
            val matchingFlow = RateRideConstants.values()
                .find { it.key == firstFlow.type } ?: return@repeatOnLifecycle

            if (controlFlows.size > 1) {
                // The response and error coroutines share this callback, and it writes state only
                // while the lifecycle is at least STARTED.
                val responseCallback = { flowName: String ->
                    if (lifecycleOwner.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // A name that matches no key falls back to the first flow's constant.
                        val resolvedFlow = RateRideConstants.values()
                            .find { it.key == flowName } ?: matchingFlow

                        selectedFlowState.value = resolvedFlow
                        showSpinnerState.value = false
                    }
                }

                viewModel.zoneRepository.launchRequest(
                    this,
                    null,
                    GetCurrentFlowJob(viewModel, null),
                    CurrentFlowResponseCoroutine(responseCallback, null) as suspend (CurrentFlowResponse) -> Unit,
                    CurrentFlowErrorCoroutine(responseCallback, null) as suspend (Throwable) -> Boolean,
                    null
                )
            } else {
                selectedFlowState.value = matchingFlow
                showSpinnerState.value = false
            }
        }
    }
}
