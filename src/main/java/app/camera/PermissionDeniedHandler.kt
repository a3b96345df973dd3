/*
 * Reacts to a permission result passed as a Boolean, and returns at once when the permission is
 * granted.
 */
package app.camera

import androidx.compose.runtime.MutableState

class PermissionDeniedHandler(
    private val neverAskAgain: Boolean,
    private val rationaleState: MutableState<Boolean>,
    private val onDenied: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) return

        // When neverAskAgain is set, a denial raises the rationale flag instead of calling
        // onDenied.
        if (neverAskAgain) {
            rationaleState.value = true
        } else {
            onDenied()
        }
    }
}
