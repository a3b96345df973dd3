/*
 * Stateless wrapper that renders LoginPreview with no arguments when invoked.
 */
package app.camera.callbacks

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.LoginPreview

class LoginPreviewComposable {
    @Composable
    operator fun invoke() {
        LoginPreview()
    }
}
