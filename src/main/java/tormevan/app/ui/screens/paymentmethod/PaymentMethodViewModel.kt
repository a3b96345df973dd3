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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import settings.RiderSettingsRepository
import app.ui3.NavRoute
import tormevan.app.ui.screens.corporateaccount.CorporateAccountArgs
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs
import tv.paymentSuccessRoute
import app.navigation.WebPaymentRouter
import app.paymentmethod.ui.ChargeOrOpenPaymentUrlAction
import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse
import tormevan.app.usecases.StripePayWithBancontactUseCase
import kotlinx.coroutines.launch
import app.model.common.SerializableSingleton
import app.navigation.NavigationResultKey
import app.navigation.observeResult
import app.paymentmethod.ui.ObserveNavigationResultAction
import app.paymentmethod.ui.ObserveNavigationResultCollectAction
import app.paymentmethod.ui.ObserveNavigationResultNoopAction
import app.paymentmethod.ui.ObserveNavigationResultRefreshAction
import app.paymentmethod.ui.StripeChargeAction
import app.paymentmethod.ui.StripeChargeContinuation
import app.paymentmethod.ui.StripeChargeResponseContinuation
import app.paymentmethod.ui.StripeSaveCardCostAction
import app.savecardcost.result.SaveCardCostResult
import app.ui.paymentaddcard.AddPaymentCardResult
import app.ui.webpayment.WebPaymentResult
import kotlin.reflect.KProperty
import tormevan.app.data.payment.StripeChargeResponse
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
    /** The rider settings: the cost of saving a card ([onAddCard]). */
    val settings: RiderSettingsRepository,
    /** The "Bancontact" row's payment. */
    val payWithBancontact: StripePayWithBancontactUseCase,
    /** The web provider's payment page: in the browser or the web-payment route ([ChargeOrOpenPaymentUrlAction]). */
    @JvmField val configProvider: WebPaymentRouter,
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

    /** The "Add card" row (the balance and the settings' cost of saving a card): Stripe's card flow through [AddCardContinuation]. */
    fun onAddCard() {
        viewModelScope.launch {
            val rider = settings.riderSettings().filterNotNull().first()
            selectedAddPaymentMethodDelegate.set(Moshi.Builder().build().adapter(AddPaymentMethod::class.java)
                .toJson(AddPaymentMethod(args.newUserBalance ?: 0, rider.saveCardCost.orEmpty(), rider.saveCardCostCurrency)))
            AddCardContinuation(this@PaymentMethodViewModel)(this)
        }
    }

    /** The "Bancontact" row: [amount] paid with Bancontact, confirmed by Stripe; a failed request shows the payment-error dialog. */
    fun onPayWithBancontact(amount: Long) =
        payWithBancontact(viewModelScope, amount, resourceProvider) { navigator.navigate(NavRoute.NavigateTo("paymentErrorRoute")) }

    /** The "Pay online" row: the web provider charges a saved method, or its payment page opens ([ChargeOrOpenPaymentUrlAction]). */
    @Suppress("UNCHECKED_CAST")
    fun chargeOrOpenPaymentUrl(orderId: String) {
        requests.launchRequest(
            viewModelScope,
            null,
            { paymentRepository.paymentRequest(args.newUserBalance ?: 0) },
            ChargeOrOpenPaymentUrlAction(this, orderId, null) as suspend (PaymentRequestResponse) -> Unit,
            StripeChargeAction(this, null) as suspend (Throwable) -> Boolean,
        )
    }

    /** The "Corporate account" row: the corporate account form (a new account) for the args' flow. */
    fun onCorporateAccount() {
        val json = Moshi.Builder().build().adapter(CorporateAccountArgs::class.java).toJson(CorporateAccountArgs(args.origin))
        navigator.navigate(NavRoute.NavigateTo("corporateAccountRoute/" + RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")), null, null))
    }

    /** The card Stripe's card flow hands back ([stripePaymentMethods]): a chosen row with a cost of saving it shows that cost first, else the card is charged. */
    fun onStripePaymentMethod(paymentMethodId: String) {
        val cost = Moshi.Builder().build().adapter(AddPaymentMethod::class.java).fromJson(selectedAddPaymentMethodDelegate.get(this))?.cost
        if (cost.isNullOrEmpty()) stripeCharge(paymentMethodId) else stripeNavigateToSaveCardCost(paymentMethodId)
    }

    /** The "Google Pay" row: Google Pay for [method]'s amount through [AddGooglePayContinuation]. */
    fun onAddGooglePay(method: AddPaymentMethod) {
        selectedAddPaymentMethodDelegate.set(Moshi.Builder().build().adapter(AddPaymentMethod::class.java).toJson(method))
        viewModelScope.launch { AddGooglePayContinuation(this@PaymentMethodViewModel, method)(this) }
    }

    /** The add-payment-method action running ("" for none; [appendInProgressSuffix] while Stripe works). */
    private val addPaymentMethodActionState = mutableStateOf("")

    var addPaymentMethodAction: String
        get() = addPaymentMethodActionState.value
        set(value) {
            addPaymentMethodActionState.value = value
        }

    /** The add-payment-method row last chosen, as [AddPaymentMethod] JSON (its amount, cost and currency). */
    @JvmField
    val selectedAddPaymentMethodDelegate = SavedString(savedStateHandle, "selectedAddPaymentMethod", "{\"amount\":0,\"cost\":\"\"}")

    @JvmField
    val selectedAddPaymentMethod = selectedAddPaymentMethodDelegate

    /**
     * Stripe hands the card (payment method) the rider chose here: [StripeChargeRunner] charges the
     * chosen row's amount to it ([submitAmount]) or, with no amount, ends the add action.
     */
    @Suppress("UNCHECKED_CAST")
    fun stripeCharge(paymentMethodId: String) {
        viewModelScope.launch(block = StripeChargeRunner(this, viewModelScope, paymentMethodId, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Charges [amount] to [paymentMethodId] ([StripeChargeContinuation]); a 3-D Secure answer goes to Stripe. */
    @Suppress("UNCHECKED_CAST")
    fun submitAmount(amount: Long, paymentMethodId: String, scope: CoroutineScope) {
        requests.launchRequest(
            scope,
            null,
            { StripeChargeContinuation(this, paymentMethodId, amount)() as StripeChargeResponse },
            StripeChargeResponseContinuation(this),
            StripeChargeAction(this, null) as suspend (Throwable) -> Boolean,
        )
    }

    /** The cost of saving the card [cardId] (the chosen row's cost and currency): the save-card-cost screen. */
    @Suppress("UNCHECKED_CAST")
    fun stripeNavigateToSaveCardCost(cardId: String) {
        viewModelScope.launch(block = StripeSaveCardCostAction(this, cardId, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * A charge that needs no more steps (or the payment page's method): the add action ends and the methods reload;
     * one the server names (the charge's status, or the method the web provider charged) shows the payment success.
     */
    fun onPaymentMethodConfirmed(value: String?) {
        Timber.d("payment method confirmed: %s", value)
        clearSelectionSnapshot()
        paymentMethodsFetcher.refresh()
        if (value != null) navigator.navigate(paymentSuccessRoute(PaymentSuccessArgs(null, null)))
    }

    /** Ends the add-payment-method action and the row's progress. */
    fun clearSelectionSnapshot() {
        addPaymentMethodAction = ""
        selectedItemState.value = PaymentMethodItem("", false)
    }

    /** The results the screens this one opens hand back to its back stack entry ([handle]). */
    @Suppress("UNCHECKED_CAST")
    fun observeNavigationResults(handle: SavedStateHandle, scope: CoroutineScope) {
        handle.observeResult(NavigationResultKey.PaymentCardAddedNavigationResult, scope,
            ObserveNavigationResultAction(this, null) as suspend (SerializableSingleton) -> Unit)
        handle.observeResult(NavigationResultKey.AddPaymentCardNavigationResult, scope,
            ObserveNavigationResultNoopAction(null) as suspend (AddPaymentCardResult) -> Unit)
        handle.observeResult(NavigationResultKey.WebPaymentCardAddedNavigationResult, scope,
            ObserveNavigationResultCollectAction(this, null) as suspend (WebPaymentResult) -> Unit)
        handle.observeResult(NavigationResultKey.SaveCardCostNavigationResult, scope,
            ObserveNavigationResultRefreshAction(this, null) as suspend (SaveCardCostResult) -> Unit)
    }

    /** A string kept in the view model's saved state under [key] ([initial] until set). */
    class SavedString(private val handle: SavedStateHandle, private val key: String, private val initial: String) {
        fun get(owner: Any?): String = handle[key] ?: initial

        fun getValue(owner: Any?): String = get(owner)

        fun set(value: String) {
            handle[key] = value
        }
    }

    companion object {
        /** The cards Stripe's card flow hands back to the activity ([tormevan.app.features.SecondActivity]), for the payment methods that started it. */
        @JvmField
        val stripePaymentMethods = MutableSharedFlow<String>(extraBufferCapacity = 1)

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(
            PaymentMethodViewModel::addPaymentMethodAction as KProperty<Any?>,
            PaymentMethodViewModel::selectedAddPaymentMethod as KProperty<Any?>,
        )

        /** [action] marked as running. */
        fun appendInProgressSuffix(action: String): String = action + IN_PROGRESS

        private const val IN_PROGRESS = "_inProgress"
    }
}
