/*
 * Lays out the tutorial route from TutorialViewModel's state. The top bar is always shown, and
 * while state.isLoading is true the rest is a centered progress indicator. Once loaded, the body
 * passes the steps, tab flags and indexes to TutorialContentComposable, and step and tab changes
 * go back to the view model, which owns every index. The screen keeps only the isCompact flag it
 * hands down. A next button appears under the content when state.showNextButton is set.
 */
package tormevan.app.ui.screens.tutorial

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.AppButton
import app.anchored.TopBar
import app.ui.base.localizedString

/**
 * The tutorial route: a loading indicator until the tutorials come (the view model retries a
 * failed load), then the tabs and the current step, and a next button while there is a next step.
 */
@Composable
fun TutorialScreen(model: TutorialViewModel = hiltViewModel()) {
    // The strings come from the view model's repository and are collected with the lifecycle, as
    // the state is.
    val strings by model.repository.localizedStrings().collectAsStateWithLifecycle()
    val state by model.state.collectAsStateWithLifecycle()
    // isCompact is remembered across recompositions and handed down with compactHeight 600.dp;
    // this screen never reads or writes it itself.
    val isCompact = remember { mutableStateOf(false) }

    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column(Modifier.navigationBarsPadding()) {
            // Back in the top bar always goes to onBackButtonPressed, whether or not loading has
            // finished.
            TopBar(title = localizedString(strings, "tutorial.title"), onBack = model::onBackButtonPressed)
            if (state.isLoading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                // weight(1f) gives the content all the height left under the top bar, so the next
                // button below it stays at the bottom.
                Box(Modifier.weight(1f)) {
                    TutorialContentComposable(
                        isCompact = isCompact,
                        compactHeight = 600.dp,
                        stringResources = strings,
                        hasStartTutorial = state.hasStartTutorial,
                        hasEndTutorial = state.hasEndTutorial,
                        tutorialSteps = state.tutorialSteps,
                        currentTutorialStepIndex = state.currentTutorialStepIndex,
                        onStepIndexChanged = model::onStepIndexChanged,
                        selectedTabIndex = state.selectedTabIndex,
                        onSelectedTabChanged = model::onSelectedTabChanged,
                        isEmpty = state.isEmpty,
                    )
                }
                if (state.showNextButton) {
                    // The button only calls onNextClick; the view model moves the step and decides
                    // whether showNextButton stays true.
                    AppButton(onClick = model::onNextClick, modifier = Modifier.fillMaxWidth().padding(20.dp), text = localizedString(strings, "tutorial.next"))
                }
            }
        }
    }
}
