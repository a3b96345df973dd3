package tormevan.app.ui.screens.startride

import androidx.compose.runtime.Composable
import tormevan.app.data.tutorial.TutorialStep

/** The start tutorial's placeholder: the same text as the end-ride screen shows. */
@Composable
fun TutorialPlaceholder(text: String) = tormevan.app.ui.screens.endride.TutorialPlaceholder(text)

/** The start tutorial's steps, drawn as the end-ride screen draws its steps. */
@Composable
fun TutorialStepList(steps: List<TutorialStep>) = tormevan.app.ui.screens.endride.TutorialSteps(steps)
