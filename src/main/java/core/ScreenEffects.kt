package core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalFocusManager

/**
 * The effects a full screen applies while it is shown: when it leaves, the focus is cleared, so
 * the keyboard it opened does not stay over the next screen.
 */
@Composable
fun ScreenEffects() {
    val focusManager = LocalFocusManager.current
    DisposableEffect(Unit) {
        onDispose { focusManager.clearFocus(force = true) }
    }
}
