/*
 * Applies loaded tutorials to the view model. The raw Tutorials value goes into dialogState, and
 * then one state update clears loading, records which of the start and end lists have steps, and
 * recomputes showNextButton for the current steps, step index and tab.
 */
package tormevan.app.ui.screens.tutorial

import tormevan.app.data.tutorial.Tutorials

class GetTutorialsContinuation(private val viewModel: TutorialViewModel) : suspend (Tutorials) -> Unit {
    override suspend fun invoke(dialogState: Tutorials) {
        viewModel.dialogState.value = dialogState
        val tutorialsAvailable = dialogState.startTutorial.isNotEmpty()
        val endTutorialAvailable = dialogState.endTutorial.isNotEmpty()

        // isEmpty is true only when both lists are empty; for example, an empty start list with
        // two end steps gives false.
        viewModel.update(null) { s ->
            val showNext = !tutorialsAvailable && !endTutorialAvailable
            s.copy(
                isLoading = false,
                hasStartTutorial = tutorialsAvailable,
                hasEndTutorial = endTutorialAvailable,
                isEmpty = showNext,
                showNextButton = viewModel.canGoToNextStep(
                    s.tutorialSteps,
                    s.currentTutorialStepIndex,
                    s.selectedTabIndex,
                    tutorialsAvailable,
                    endTutorialAvailable,
                ),
            )
        }
    }
}
