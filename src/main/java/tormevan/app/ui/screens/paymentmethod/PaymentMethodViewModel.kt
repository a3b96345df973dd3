package tormevan.app.ui.screens.paymentmethod

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.fetch.Fetcher
import app.paymentmethod.ui.AddCardContinuation
import app.paymentmethod.ui.AddGooglePayContinuation
import app.paymentmethod.ui.PaymentMethodClickContinuation
import app.paymentmethod.ui.SwipeToDeleteAction
import app.paymentmethod.ui.SwipeToDeleteContinuation
import app.stripe.StripeManager
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import payment.coroutines.PaymentMethodsFetchBlock
import payment.coroutines.PaymentMethodsRefreshBlock
import payment.coroutines.PaymentRepository
import requests.RequestLauncher
import timber.log.Timber
import tormevan.app.data.payment.AddPaymentMethod
import tormevan.app.data.payment.DeletePaymentMethodResponse
import tormevan.app.data.payment.PaymentMethod
import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse
import tormevan.app.ui.screens.paymentmethod.PaymentMethodContract.Item.PaymentMethodItem

/**
 * The payment-method screen (paymentMethodRoute/{argumentPlaceholder}, its [PaymentMethodArgs] as
 * JSON): the rider's methods for the args' customer, selecting one (sent, then handed to home as
 * "SelectedPaymentMethodResult") and deleting one by swiping.
 */
class PaymentMethodViewModel(
    savedStateHandle: SavedStateHandle,
    @JvmField val paymentRepository: PaymentRepository,
    @JvmField val navigator: NavigationController,
    val localizationRepository: AppConfigFetcher,
    /** Stripe: adding a card and Google Pay go to it as events ([app.stripe.StripeManagerEvents] runs them). */
    @JvmField val resourceProvider: StripeManager,
) : ViewModel() {
    @JvmField
    val args: PaymentMethodArgs = Moshi.Builder().build().adapter(PaymentMethodArgs::class.java).fromJson(
        RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")),
    )!!

    /** Whether the screen was opened to pay a balance. */
    @JvmField
    val hasAmount: Boolean = args.newUserBalance != null

    /** The row last clicked (and whether its selection is being sent), or a failed delete's message. */
    @JvmField
    val selectedItemState: MutableState<PaymentMethodItem> = mutableStateOf(PaymentMethodItem("", false))

    /** The ids of the methods whose delete is running. */
    @JvmField
    val loadingState = MutableStateFlow<List<String>>(emptyList())

    @JvmField
    val paymentMethodsFetcher = Fetcher(
        fetchFn = { PaymentMethodsFetchBlock(paymentRepository, args.customerId, null, false)() },
        dispatcher = paymentRepository.apiDispatcher,
        onUnauthorized = { PaymentMethodsRefreshBlock(paymentRepository)() },
        onError = { Timber.e(it) },
    )

    private val requests = RequestLauncher()

    @Suppress("UNCHECKED_CAST")
    fun onPaymentMethodClick(method: PaymentMethod) {
        val previous = selectedItemState.value
        val item = PaymentMethodItem(method.id, false)
        requests.launchRequest(
            viewModelScope,
            PaymentMethodClickHandler(this, item, null) as suspend () -> Unit,
            { PaymentMethodClickContinuation(this, method)() as SetPaymentMethodAsSelectedResponse },
            PaymentMethodSelectionHandler2(this, item, previous, null) as suspend (SetPaymentMethodAsSelectedResponse) -> Unit,
            PaymentMethodErrorHandler(this, previous, null) as suspend (Throwable) -> Boolean,
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun onSwipeToDelete(methodId: String) {
        requests.launchRequest(
            viewModelScope,
            { loadingState.value = loadingState.value + methodId },
            { SwipeToDeleteContinuation(this, methodId)() as DeletePaymentMethodResponse },
            PaymentMethodDeleteHandler(this, methodId, null) as suspend (DeletePaymentMethodResponse) -> Unit,
            SwipeToDeleteAction(this, methodId, null) as suspend (Throwable) -> Boolean,
            { paymentMethodsFetcher.refresh() },
        )
    }

    /** The "Add card" row: Stripe's card flow through [AddCardContinuation]. */
    fun onAddCard() {
        viewModelScope.launch { AddCardContinuation(this@PaymentMethodViewModel)(this) }
    }

    /** The "Google Pay" row: Google Pay for [method]'s amount through [AddGooglePayContinuation]. */
    fun onAddGooglePay(method: AddPaymentMethod) {
        viewModelScope.launch { AddGooglePayContinuation(this@PaymentMethodViewModel, method)(this) }
    }

    companion object
}
