/*
 * Keeps the view state's selected tab and visible step list in step with the loaded tutorials. It
 * combines the non-null dialogState with selectedTabIndex, and on each pair it writes the chosen
 * steps and tab into the state and recomputes showNextButton. invoke suspends in collect, so it
 * keeps running until its coroutine is cancelled.
 */
package tormevan.app.ui.screens.tutorial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.Continuation

class ProduceTutorialStepsContinuation(private val viewModel: TutorialViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form the startup block (Java) builds, with its unused continuation. */
    constructor(viewModel: TutorialViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing happens until dialogState holds a non-null value and selectedTabIndex has
        // emitted; after that, a change in either reruns the update with the latest pair.
        combine(viewModel.dialogState.asStateFlow().filterNotNull(), viewModel.selectedTabIndex) { dialogState, tabIndex ->
            viewModel.update(null) { s ->
                // The first tab falls back to the end tutorial when the start tutorial is empty
                val selectedSteps = when (tabIndex) {
                    0 -> dialogState.startTutorial.takeIf { it.isNotEmpty() } ?: dialogState.endTutorial
                    else -> dialogState.endTutorial
                }
                // The current step index is kept as it is, so showNextButton is computed for the
                // old index against the newly selected step list.
                s.copy(
                    selectedTabIndex = tabIndex,
                    tutorialSteps = selectedSteps,
                    showNextButton = viewModel.canGoToNextStep(
                        selectedSteps,
                        s.currentTutorialStepIndex,
                        tabIndex,
                        s.hasStartTutorial,
                        s.hasEndTutorial
                    )
                )
            }
        }.collect()
    }
}
