package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import core.data.apppreferences.LocationPermissionStore.Keys

/**
 * The DataStore edit of the never-ask-again camera flag ([neverAskAgain]); it is the key
 * AppInfo.cameraEnabled reads (CameraViewModel.cameraAllowed). The second argument is the
 * compiled lambda's continuation, always null here.
 */
class NeverAskAgainCameraPermissionEdit(
    private val neverAskAgain: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[Keys.cameraEnabled] = neverAskAgain
    }
}
