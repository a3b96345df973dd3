/*
 * A state reducer that sets the step index back to 0 and recomputes showNextButton for step 0 of
 * the current steps.
 */
package tormevan.app.ui.screens.tutorial

class ResetStepLambda(private val stepIndex: Int, private val viewModel: TutorialViewModel) : (TutorialViewModel.TutorialViewState) -> TutorialViewModel.TutorialViewState {
    override fun invoke(s: TutorialViewModel.TutorialViewState): TutorialViewModel.TutorialViewState {
        // The constructor's stepIndex is passed in the tab position of canGoToNextStep, not
        // s.selectedTabIndex.
        return s.copy(
            currentTutorialStepIndex = 0,
            showNextButton = viewModel.canGoToNextStep(
                s.tutorialSteps,
                0,
                stepIndex,
                s.hasStartTutorial,
                s.hasEndTutorial
            )
        )
    }
}
