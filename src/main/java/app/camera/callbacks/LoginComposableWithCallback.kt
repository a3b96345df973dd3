/*
 * Composable wrapper that renders LoginHeader with the stored click handler and integer value.
 */
package app.camera.callbacks

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.LoginHeader

class LoginComposableWithCallback(
    private val onClick: () -> Unit,
    private val value: Int
) {
    @Composable
    operator fun invoke() {
        LoginHeader(onClick, value)
    }
}
