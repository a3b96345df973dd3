/*
 * Screen state for the tutorial: still loading, or loaded with a step list that may be empty.
 */
package tormevan.app.ui.screens.startride

import tormevan.app.data.tutorial.TutorialStep

sealed interface TutorialState {
    object Loading : TutorialState
    data class Success(val tutorialSteps: List<TutorialStep> = emptyList()) : TutorialState
}
