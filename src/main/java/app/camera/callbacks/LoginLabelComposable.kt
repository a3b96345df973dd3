/*
 * Composable wrapper that shows a fixed string through LoginLabel each time it is invoked.
 */
package app.camera.callbacks

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.LoginLabel

class LoginLabelComposable(
    private val text: String
) {
    @Composable
    operator fun invoke() {
        LoginLabel(text)
    }
}
