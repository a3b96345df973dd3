package tormevan.app.ui.screens.tutorial

class IncrementStepLambda(
    private val state: TutorialViewModel.TutorialViewState,
    private val viewModel: TutorialViewModel
) : (TutorialViewModel.TutorialViewState) -> TutorialViewModel.TutorialViewState {
    override fun invoke(s: TutorialViewModel.TutorialViewState): TutorialViewModel.TutorialViewState {
        // The new index is the captured state's index plus one, not s's. showNextButton is
        // recomputed for it.
        return s.copy(
            currentTutorialStepIndex = state.currentTutorialStepIndex + 1,
            showNextButton = viewModel.canGoToNextStep(
                s.tutorialSteps,
                state.currentTutorialStepIndex + 1,
                s.selectedTabIndex,
                s.hasStartTutorial,
                s.hasEndTutorial
            ),
        )
    }
}
