package tormevan.app.ui.screens.subscriptioncancel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import com.squareup.moshi.Moshi
import app.anchored.RouteEncoder
import requests.RequestLauncher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui3.NavigationController
import unnamed.MiscUtils

class CancelSubscriptionViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: AppConfigFetcher,
    private val analytics: NavigationController,
    private val dispatcher: RequestLauncher,
    private val navigator: NavigationController,
) : ViewModel() {
    /**
     * Arguments are read once at construction. If "argumentPlaceholder" is absent, or its JSON
     * lacks subscriptionId, construction throws.
     */
    private val args: CancelSubscriptionArgs = MiscUtils.invokeProxy(
        Moshi.Builder(),
        CancelSubscriptionArgs::class.java,
        RouteEncoder.decode(
            savedStateHandle.get<String>("argumentPlaceholder")
                ?: throw Throwable("argumentPlaceholder not set"),
        ),
    )

    /**
     * Only this class writes it; observers get a read-only view.
     */
    private val _isInProgress = MutableStateFlow(false)
    val isInProgress = _isInProgress.asStateFlow()
}
