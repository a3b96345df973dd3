/*
 * Exposes to the permission rationale screen whether the camera is enabled, taken from the app
 * info flow.
 */
package tormevan.app.ui.screens.camera.permission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AppConfigFetcher
import app.prefs.AppInfoProvider
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class CameraPermissionRationaleViewModel(
    private val preferences: AppConfigFetcher,
    private val session: AppInfoProvider
) : ViewModel() {

    /**
     * The lazy delegate builds and shares the flow on first read. Until app info emits, the value
     * is false, so the screen shows the camera as disabled.
     */
    val permissionState: StateFlow<Boolean> by lazy {
        session.appInfo().map { userInfo ->
            userInfo.cameraEnabled
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    }
}
