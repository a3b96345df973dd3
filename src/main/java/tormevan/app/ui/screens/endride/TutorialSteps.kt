package tormevan.app.ui.screens.endride

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tormevan.app.data.tutorial.TutorialStep

/** The text shown instead of the steps when a tutorial has none. */
@Composable
fun TutorialPlaceholder(text: String) {
    Text(text, Modifier.fillMaxWidth().padding(vertical = 24.dp), textAlign = TextAlign.Center, fontSize = 16.sp)
}

/** The steps of a start or end tutorial, one under the other: title, then description. */
@Composable
fun TutorialSteps(steps: List<TutorialStep>) {
    Column(Modifier.fillMaxWidth()) {
        for (step in steps) {
            Text(step.title, Modifier.padding(top = 20.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(step.description, Modifier.padding(top = 6.dp), fontSize = 14.sp)
        }
    }
}
