/*
 * Suspends while the view model's preferences DataStore applies NeverAskAgainCameraPermissionEdit
 * with false, the opposite of SetNeverAskAgainPermission.
 */
package app.camera

import androidx.datastore.preferences.core.edit
import app.preferences.NeverAskAgainCameraPermissionEdit
import tormevan.app.ui.screens.camera.CameraViewModel

class ResetNeverAskAgainPermission(
    private val viewModel: CameraViewModel
) {

    suspend operator fun invoke() {
        viewModel.preferences.dataStore
            .edit(NeverAskAgainCameraPermissionEdit(false, null))
    }
}
