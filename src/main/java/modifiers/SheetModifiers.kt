package modifiers

import androidx.compose.ui.Modifier
import app.ui.extensions.consumeClicks

/** A bottom sheet over the map: taps on it stay on the sheet. */
fun Modifier.sheet(): Modifier = consumeClicks()
