/*
 * Lays out the tutorial screen content. It measures the available height and writes the compact
 * flag back through a MutableState owned by the caller, then resolves three localized labels. It
 * hands those labels, together with the steps, flags, indices and both callbacks, to TutorialTabs.
 * Apart from the isCompact write, changes leave this composable only through onStepIndexChanged
 * and onSelectedTabChanged.
 */
package tormevan.app.ui.screens.tutorial

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.localization.LocalizedStrings
import tormevan.app.data.tutorial.TutorialStep
import app.ui.base.rememberString

/**
 * Tutorial screen content: reports whether the available height is compact
 * and shows the ride/park tutorial tabs in a full-size column.
 */
@Composable
fun TutorialContentComposable(
    isCompact: MutableState<Boolean>,
    compactHeight: Dp,
    stringResources: LocalizedStrings,
    hasStartTutorial: Boolean,
    hasEndTutorial: Boolean,
    tutorialSteps: List<TutorialStep>,
    currentTutorialStepIndex: Int,
    onStepIndexChanged: (Int) -> Unit,
    selectedTabIndex: Int,
    onSelectedTabChanged: (Int) -> Unit,
    isEmpty: Boolean
) {
    // BoxWithConstraints gives its content maxHeight, so the compact flag is rewritten whenever
    // the incoming constraints change; for example, with compactHeight 600dp, a height of 601dp
    // counts as compact and 602dp does not.
    BoxWithConstraints {
        // Compact when the height does not exceed the threshold by more than 1dp
        isCompact.value = maxHeight <= compactHeight + 1.dp
        Column(modifier = Modifier.fillMaxSize()) {
            // The three labels are looked up by key from stringResources before TutorialTabs is
            // called.
            val rideTabText = rememberString(stringResources, "how.to.ride")
            val parkTabText = rememberString(stringResources, "how.to.park")
            val placeholderText = rememberString(stringResources, "tutorial.placeholder.text")

            TutorialTabs(
                rideTabText = rideTabText,
                parkTabText = parkTabText,
                hasStartTutorial = hasStartTutorial,
                hasEndTutorial = hasEndTutorial,
                tutorialSteps = tutorialSteps,
                placeholderText = placeholderText,
                currentTutorialStepIndex = currentTutorialStepIndex,
                onStepIndexChanged = onStepIndexChanged,
                selectedTabIndex = selectedTabIndex,
                onSelectedTabChanged = onSelectedTabChanged,
                isEmpty = isEmpty
            )
        }
    }
}
