/*
 * Screen state: Loading until the first tutorial arrives, then Success holding its steps.
 */
package tormevan.app.ui.screens.endride

import tormevan.app.data.tutorial.TutorialStep

sealed interface TutorialState {
    object Loading : TutorialState

    data class Success(val tutorialSteps: List<TutorialStep> = emptyList()) : TutorialState
}
