package modifiers

import androidx.compose.ui.Modifier
import app.ui.modifier.screenPadding

/** A full screen's modifier: its content starts below the status bar. */
fun Modifier.screenModifier(): Modifier = screenPadding()
