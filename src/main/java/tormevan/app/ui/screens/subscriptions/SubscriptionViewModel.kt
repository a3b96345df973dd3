/*
 * Holds the subscriptions screen state and loads the subscriptions on offer. When the container
 * starts it loads once, unless a response is already stored, using the argument's sub-account id
 * or else the account id from app info. Each successful load stores the response and its
 * subscription id, clears the loading flags and preselects a subscription. Each failure retries
 * after five seconds without limit. Purchase classes read state and subscriptionSource and call
 * updateState and loadSubscriptions.
 */
package tormevan.app.ui.screens.subscriptions

import androidx.lifecycle.SavedStateHandle
import app.api.AppConfigFetcher
import androidx.lifecycle.viewModelScope
import app.core.analytics.ScreenTracking
import app.anchored.RouteEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import requests.RequestLauncher
import app.fetch.Fetcher
import tormevan.app.data.subscription.Subscription
import tormevan.app.data.subscription.SubscriptionsResponse
import app.ui.base2.StateViewModel
import app.ui.base.Container
import app.prefs.AppInfoProvider
import jt.SubscriptionSource
import unnamed.MiscUtils
import com.squareup.moshi.Moshi

class SubscriptionViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: AppConfigFetcher,
    val subscriptionSource: SubscriptionSource,
    private val launcher: RequestLauncher,
    private val accountProvider: AppInfoProvider

) : StateViewModel<SubscriptionViewModel.SubscriptionViewState>() {

    /**
     * The route string stored under argumentPlaceholder is decoded and turned into
     * SubscriptionArgs. If the key is missing, a Throwable is thrown while the view model is being
     * built.
     */
    private val args: SubscriptionArgs = MiscUtils.invokeProxy(
        Moshi.Builder(),
        SubscriptionArgs::class.java,
        RouteEncoder.decode(
            savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")
        )
    )

    /**
     * Stays null until the first successful load, and the container start check relies on that.
     */
    private val responseState = MutableStateFlow<SubscriptionsResponse?>(null)
    val responseFlow = responseState.asStateFlow()
    private val subscriptionIdState = MutableStateFlow<Int?>(null)
    private val subscriptionIdFlow = subscriptionIdState.asStateFlow()

    /**
     * Starts from default state. The start hook launches in a scope built from the given context,
     * and its scope is passed on so requests and retries run there.
     */
    override val container = Container<SubscriptionViewState>(viewModelScope, SubscriptionViewState()) { context ->
        CoroutineScope(context).launch {
            // Once a response is stored, restarting the container does not fetch again.
            if (responseFlow.value != null) return@launch
            val subAccountId = args.subAccountId ?: accountProvider.appInfo().first().accountId
            loadSubscriptions(this, subAccountId)
        }
    }

    init {
        ScreenTracking.screenOpened("subscriptions")
    }

    /**
     * The location is read inside the request, so each retry uses the location current at that
     * moment.
     */
    fun loadSubscriptions(scope: CoroutineScope, subAccountId: Int?) {
        // On error the lambda waits five seconds and calls loadSubscriptions again with the same
        // scope and id. Failures therefore keep repeating until one load succeeds or the scope is
        // cancelled.
        launcher.launchRequest(
            scope = scope,
            request = {
                val location = subscriptionSource.locationSource.location.value
                Fetcher(
                    fetchFn = {
                        subscriptionSource.fetchSubscriptions(
                            location,
                            subAccountId
                        )
                    },
                    ttlMillis = subscriptionSource.cacheTtl,
                    onStart = { subscriptionSource.onStart() }
                ).flow.first()
            },
            onSuccess = { response ->
                responseState.value = response
                subscriptionIdState.value = response.subscriptionId
                updateState {
                    // With an active subscription nothing is preselected; otherwise the first
                    // offered subscription, if any, is preselected.
                    copy(
                        isLoading = false,
                        isSubscriptionsForAreaLoading = false,
                        selectedSubscription = if (response.hasActiveSubscription) null else response.subscriptions.firstOrNull()
                    )
                }
            },
            onError = { _ ->
                // Retry after five seconds
                delay(5000)
                loadSubscriptions(scope, subAccountId)
                true
            }
        )
    }

    /**
     * The defaults start with isLoading true, which the first successful load clears. Because
     * dialog is typed Nothing?, it can only ever hold null.
     */
    data class SubscriptionViewState(
        val isLoading: Boolean = true,
        val isSubscriptionsForAreaLoading: Boolean = false,
        val selectedSubscription: Subscription? = null,
        val isPurchaseButtonLoading: Boolean = false,
        val localizationKeysFromBackend: Map<String, String> = emptyMap(),
        val showPurchaseSuccessDialog: Boolean = false,
        val showValidInDialog: Boolean = false,
        val showValidForDialog: Boolean = false,
        val dialog: Nothing? = null,
    ) : Container.State

}
