package tormevan.app.ui.screens.tutorial

class IncrementStepLambda(
    private val state: TutorialViewModel.TutorialViewState,
    private val viewModel: TutorialViewModel
) : (TutorialViewModel.TutorialViewState) -> TutorialViewModel.TutorialViewState {
    override fun invoke(s: TutorialViewModel.TutorialViewState): TutorialViewModel.TutorialViewState {
        // The new index is the captured state's index plus one, not s's; SetStepIndexLambda
        // recomputes showNextButton for it.
        return SetStepIndexLambda(state.currentTutorialStepIndex + 1, viewModel)(s)
    }
}
