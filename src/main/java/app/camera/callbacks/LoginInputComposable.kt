/*
 * Renders LoginInput with the stored text, hint and change handler; the call passes hint before
 * onValueChange.
 */
package app.camera.callbacks

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.LoginInput

class LoginInputComposable(
    private val text: String,
    private val onValueChange: (String) -> Unit,
    private val hint: String
) {
    @Composable
    operator fun invoke() {
        LoginInput(text, hint, onValueChange)
    }
}
