/*
 * Stores a title, subtitle and click handler, and renders LoginAction with them when invoked
 * during composition.
 */
package app.camera.callbacks

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.LoginAction

class LoginActionComposable(
    private val onClick: () -> Unit,
    private val title: String,
    private val subtitle: String
) {
    @Composable
    operator fun invoke() {
        LoginAction(title, subtitle, onClick)
    }
}
