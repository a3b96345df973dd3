/*
 * Backs the subscription cancellation dialog. At construction it restores the subscription id from
 * the encoded route argument kept in the SavedStateHandle. On confirmation it runs the cancel
 * request through the request launcher in viewModelScope, passing continuations built with this
 * view model. processingState holds the progress flag, and the UI reads it only through the
 * read-only isInProgress.
 */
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
import androidx.lifecycle.viewModelScope
import ui.screens.subscriptioncancel.ErrorResetContinuation
import ui.screens.subscriptioncancel.NavigateToResultContinuation
import ui.screens.subscriptioncancel.SetLoadingContinuation

class CancelSubscriptionViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: AppConfigFetcher,
    @JvmField val analytics: NavigationController,
    private val dispatcher: RequestLauncher,
    val navigator: NavigationController,
) : ViewModel() {
    /**
     * Decoded once at construction, so a missing "argumentPlaceholder" entry fails creation of the
     * view model. RouteEncoder.decode unpacks the stored string, and MiscUtils.invokeProxy
     * receives it together with a fresh Moshi builder and the target class.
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
     * Exposed as a plain field and starts false, so no progress shows before the first request.
     */
    @JvmField val processingState = MutableStateFlow(false)
    val isInProgress = processingState.asStateFlow()

    /**
     * Cancels the subscription of the route arguments: processing shows while the request runs;
     * on success the dialog's route is popped with SubscriptionCanceledResult for the screen below,
     * on failure processing ends.
     */
    @Suppress("UNCHECKED_CAST")
    fun onPositiveButtonClick() {
        // The continuations are cast to the suspend function types that launchRequest expects. The
        // request cancels by args.subscriptionId through repository.delegate.
        dispatcher.launchRequest(
            scope = viewModelScope,
            onStart = SetLoadingContinuation(this, null) as suspend () -> Unit,
            request = { repository.delegate.cancelSubscription(args.subscriptionId) },
            onSuccess = NavigateToResultContinuation(this, null) as suspend (Unit) -> Unit,
            onError = ErrorResetContinuation(this, null) as suspend (Throwable) -> Boolean,
        )
    }
}
