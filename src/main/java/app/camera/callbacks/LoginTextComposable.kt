/*
 * Renders LoginTextButton with the stored text and click handler whenever it is invoked during
 * composition.
 */
package app.camera.callbacks

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.LoginTextButton

class LoginTextComposable(
    private val text: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        LoginTextButton(text, onClick)
    }
}
