package tormevan.app.ui.screens.tutorial

class IncrementStepLambda(
    private val state: TutorialViewModel.TutorialViewState
) : (TutorialViewModel.TutorialViewState) -> TutorialViewModel.TutorialViewState {
    override fun invoke(s: TutorialViewModel.TutorialViewState): TutorialViewModel.TutorialViewState {
        // The new index is the captured state's index plus one, not s's. showNextButton keeps the
        // value from s.
        return s.copy(
            currentTutorialStepIndex = state.currentTutorialStepIndex + 1,
        )
    }
}
