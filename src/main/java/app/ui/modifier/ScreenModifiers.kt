package app.ui.modifier

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import modifiers.appClickable

/** The app's clickable (see [appClickable]). */
fun Modifier.customClickable(onClick: () -> Unit): Modifier = appClickable(onClick)

/** A full screen's padding: its content starts below the status bar. */
fun Modifier.screenPadding(): Modifier = statusBarsPadding()
