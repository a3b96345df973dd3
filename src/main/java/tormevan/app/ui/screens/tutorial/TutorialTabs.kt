/*
 * Shows a tutorial's tab row and current step from values its caller passes in. It keeps no state
 * and reports taps through onSelectedTabChanged and onStepIndexChanged. The ride and park tab row
 * appears only when both tutorials exist. The step shown is the entry of tutorialSteps at
 * currentTutorialStepIndex, and the dot row under it has one dot per step, with the current one
 * darker.
 */
package tormevan.app.ui.screens.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tutorial.compose.TutorialPageListWrapper
import tormevan.app.data.tutorial.TutorialStep

/**
 * The ride/park tabs (the tab row only when both tutorials exist), then the current step of the
 * selected tab with one dot per step (a tap on a dot opens that step), or the placeholder when
 * there is no tutorial.
 */
@Composable
fun TutorialTabs(
    rideTabText: String,
    parkTabText: String,
    hasStartTutorial: Boolean,
    hasEndTutorial: Boolean,
    tutorialSteps: List<TutorialStep>,
    placeholderText: String,
    currentTutorialStepIndex: Int,
    onStepIndexChanged: (Int) -> Unit,
    selectedTabIndex: Int,
    onSelectedTabChanged: (Int) -> Unit,
    isEmpty: Boolean
) {
    Column(Modifier.fillMaxWidth()) {
        // With a single tutorial there is nothing to switch to, so the row is left out and
        // selectedTabIndex has no visible effect.
        if (hasStartTutorial && hasEndTutorial) {
            TutorialPageListWrapper(listOf(rideTabText, parkTabText), selectedTabIndex, onSelectedTabChanged)
        }
        // getOrNull keeps a bad index from throwing: with three steps, index 3 or -1 gives null
        // and the placeholder shows instead.
        val step = tutorialSteps.getOrNull(currentTutorialStepIndex)
        // isEmpty shows the placeholder even when a step exists at the index.
        if (isEmpty || step == null) {
            Text(placeholderText, modifier = Modifier.padding(20.dp))
        } else {
            Text(step.title, modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(step.description, modifier = Modifier.padding(20.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                // One dot is drawn per step index; a tap on dot 2 calls onStepIndexChanged(2), and
                // whether the step changes is up to the caller.
                tutorialSteps.indices.forEach { index ->
                    Box(
                        Modifier
                            .padding(4.dp)
                            .size(8.dp)
                            .background(if (index == currentTutorialStepIndex) Color.DarkGray else Color.LightGray, CircleShape)
                            .clickable { onStepIndexChanged(index) }
                    )
                }
            }
        }
    }
}
