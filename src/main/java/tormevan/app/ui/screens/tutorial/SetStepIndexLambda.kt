/*
 * A state reducer that moves to a given step index and recomputes showNextButton from the state's
 * own steps, tab and tutorial flags. IncrementStepLambda uses it with the captured index plus one.
 */
package tormevan.app.ui.screens.tutorial

class SetStepIndexLambda(
    private val stepIndex: Int,
    private val viewModel: TutorialViewModel
) : (TutorialViewModel.TutorialViewState) -> TutorialViewModel.TutorialViewState {
    override fun invoke(s: TutorialViewModel.TutorialViewState): TutorialViewModel.TutorialViewState {
        // The same stepIndex is stored and passed to canGoToNextStep, so the button is always
        // judged for the index being set.
        return s.copy(
            currentTutorialStepIndex = stepIndex,
            showNextButton = viewModel.canGoToNextStep(
                tutorialSteps = s.tutorialSteps,
                currentTutorialStepIndex = stepIndex,
                currentTab = s.selectedTabIndex,
                hasStartTutorial = s.hasStartTutorial,
                hasEndTutorial = s.hasEndTutorial
            ),
        )
    }
}
