/*
 * Passes its fixed visible flag to LoginToggle, the same call that LoginStateComposable makes.
 */
package app.camera.callbacks

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.LoginToggle

class LoginToggleComposable(
    private val visible: Boolean
) {
    @Composable
    operator fun invoke() {
        LoginToggle(visible)
    }
}
