package modifiers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.core.extensions.ThrottledClickAction
import app.core.extensions.clickableComposed

/** Clickable with the theme's indication; a second click within 300 ms of the last run is dropped. */
fun Modifier.appClickable(onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { mutableLongStateOf(0L) }
    clickableComposed(remember { MutableInteractionSource() }, true, null, null, ThrottledClickAction(onClick, lastClick))
}
