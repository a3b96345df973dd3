/*
 * Captures button settings when constructed, and when invoked in composition passes label,
 * onClick, isEnabled and isLoading to LoginButton.
 */
package app.camera.callbacks

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.LoginButton

class LoginComposable(
    private val label: String,
    private val onClick: () -> Unit,
    private val isEnabled: Boolean,
    private val isLoading: Boolean
) {
    @Composable
    operator fun invoke() {
        LoginButton(label, onClick, isEnabled, isLoading)
    }
}
