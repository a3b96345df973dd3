/*
 * Feeds the camera screen whether the camera is enabled, read from the app info flow. It also
 * sends the user to the no-camera alert, and sets or clears the never-ask-again camera flag. Both
 * flag actions pass this view model to a callable and run it in viewModelScope, so clearing the
 * view model cancels any that are still running.
 */
package tormevan.app.ui.screens.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppInfoProvider
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.ui3.NavigationController
import androidx.navigation.navOptions
import app.camera.ResetNeverAskAgainPermission
import app.camera.SetNeverAskAgainPermission
import app.nocamera.NoCameraFlagSetter
import app.ui3.NavRoute
import kotlinx.coroutines.launch

class CameraViewModel(
    private val session: AppInfoProvider,
    private val navigator: NavigationController
) : ViewModel() {

    /**
     * The value stays null until the first app info arrives, so collectors can tell "not known
     * yet" apart from false. The upstream is kept alive for 5 s after the last subscriber leaves,
     * so a quick resubscribe reuses it.
     */
    val cameraAllowed = session.appInfo()
        .map { it.cameraEnabled }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** The app preferences, where the never-ask-again camera flag is kept. */
    val preferences: AppInfoProvider get() = session

    /** No lens to bind: the no-camera alert (noCameraFoundRoute), once on top. */
    fun onNoCameraFound() {
        navigator.navigate(NavRoute.NavigateTo("noCameraFoundRoute", navOptions(NoCameraFlagSetter)))
    }

    fun setNeverAskAgainCameraPermission() {
        // This is fire-and-forget: the caller gets no result.
        viewModelScope.launch { SetNeverAskAgainPermission(this@CameraViewModel)() }
    }

    fun resetNeverAskAgainCameraPermission() {
        viewModelScope.launch { ResetNeverAskAgainPermission(this@CameraViewModel)() }
    }

}
