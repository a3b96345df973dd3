/*
 * Shows the stored string with Material3 Text and no other styling.
 */
package app.camera.callbacks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class LoginTitleText(private val text: String) {
    @Composable
    operator fun invoke() {
        Text(text = text)
    }
}
