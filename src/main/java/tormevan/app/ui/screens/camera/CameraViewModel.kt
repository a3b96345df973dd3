package tormevan.app.ui.screens.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppInfoProvider
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.ui3.NavigationController

internal class CameraViewModel(
    private val session: AppInfoProvider,
    private val navigator: NavigationController
) : ViewModel() {

    /**
     * Starts as null until the first app info arrives, so null means not yet known rather than
     * disabled.
     */
    val cameraAllowed = session.appInfo()
        .map { it.cameraEnabled }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

}
