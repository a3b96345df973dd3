package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import tormevan.app.data.payment.WalletResponse
import androidx.lifecycle.viewModelScope
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.apierror.compose.apiErrorRoute
import app.localization.LocalizedStrings
import app.orders.RepositoryHolder
import app.ui3.NavigationController
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import payment.coroutines.PaymentRepository
import app.stripe.StripeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import wallet.PayDebtHandler
import wallet.RefreshAfterDelay
import wallet.StripeChargeHandler
import wallet.UserRetryCoroutine
import app.paymentmethod.ui.PaymentMethodDestinationsKt
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import app.navigation.WebPaymentRouter
import delegates.PropertyDelegate
import kotlinx.coroutines.DisposableHandle
import kotlin.reflect.KProperty
import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse

@OptIn(SavedStateHandleSaveableApi::class)
class WalletViewModel(
    savedStateHandle: SavedStateHandle,
    @JvmField val paymentRepository: PaymentRepository,
    @JvmField val repositoryHolder: RepositoryHolder,
    @JvmField val navigator: NavigationController,
    fetcher: AppConfigFetcher,
    @JvmField val stripeManager: StripeManager,
    /** The web provider's payment page ([requestWebPayment], [WalletWebPaymentHandler]). */
    @JvmField val webPaymentRouter: WebPaymentRouter,
) : ViewModel() {
    /**
     * Saveable states are kept in the SavedStateHandle, so they outlive process recreation. -1
     * matches WalletArgs' default requiredAmount.
     */
    var requiredAmountMutableState by savedStateHandle.saveable { mutableIntStateOf(-1) }
    var controlFlowMutableState by savedStateHandle.saveable { mutableStateOf(WalletState.None) }
    var needAddCardMutableState by savedStateHandle.saveable { mutableStateOf(false) }
    var flagMutableState by savedStateHandle.saveable { mutableStateOf(false) }
    var countMutableState by savedStateHandle.saveable { mutableIntStateOf(0) }
    /**
     * Not stored in the handle, so it starts from WalletResponseState() again after recreation.
     */
    val walletResponseMutableState = MutableStateFlow(WalletResponseState())

    /**
     * last4 takes cardActive only when card is present. Otherwise it is set to null, clearing any
     * earlier value.
     */
    fun onResponse(response: WalletResponse) {
        walletResponseMutableState.update {
            it.copy(
                last4 = response.cardActive.takeIf { response.card != null },
            )
        }
    }

    @JvmField
    val args: WalletArgs = Moshi.Builder().build().adapter(WalletArgs::class.java).fromJson(
        RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")),
    )!!

    /** The screen's strings. */
    @JvmField
    val localization = Localization(fetcher)

    class Localization(private val fetcher: AppConfigFetcher) {
        fun strings(): StateFlow<LocalizedStrings> = fetcher.localizedStrings()
    }

    private val walletState = MutableStateFlow<WalletResponse?>(null)

    /** The last wallet answer (provider, top-up options, auto top-up), null until it arrives. */
    val walletResponse: StateFlow<WalletResponse?> = walletState.asStateFlow()

    private val dialog = MutableStateFlow(WalletDialogState())

    fun dialogState(): StateFlow<WalletDialogState> = dialog.asStateFlow()

    val paymentStateFlow = MutableStateFlow(WalletMode.None)

    /** What the wallet is doing ([WalletMode]); the screen reads it as [paymentStateFlow]. */
    var paymentState: WalletMode
        get() = paymentStateFlow.value
        set(value) { paymentStateFlow.value = value }

    /** Whether the running payment is the amount the wallet was opened for. */
    var isRequiredAmountPayment by mutableStateOf(false)

    val selectedOptionIndex = MutableStateFlow(0)

    /** The rider's balance (in cents) from the signed-in user. */
    val user: StateFlow<WalletUser?> = repositoryHolder.user
        .map { it?.let { u -> WalletUser(u.balance?.let { b -> Math.round(b * 100.0) }, null, null) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** True until the first wallet answer (or its failure). */
    val isLoading = MutableStateFlow(true)

    /** No Stripe client here: the Stripe view is shown only for the "STRIPE" provider. */
    val stripeClient: Any? = null

    init {
        refresh()
        viewModelScope.launch {
            runCatching { paymentRepository.api.autoTopUp(null) }
                .onSuccess { s -> dialog.update { it.copy(isAutoTopUpEnabled = s.enabled) } }
        }
    }

    private fun refresh() {
        viewModelScope.launch {
            runCatching { paymentRepository.api.wallet(repositoryHolder.user.value?.phone.orEmpty()) }
                .onSuccess { walletState.value = it }
                .onFailure { navigator.navigate(apiErrorRoute(ApiErrorDialogArgs(it.message))) }
            isLoading.value = false
        }
    }

    fun selectOption(index: Int) {
        selectedOptionIndex.value = index
    }

    /** Charges the selected option's amount to the wallet's card; a charge that did not go through shows its error. */
    fun topUp() {
        val option = walletState.value?.paymentOptions?.getOrNull(selectedOptionIndex.value) ?: return
        // The screen's rule: a provider other than "STRIPE" or "NO_PROVIDER" is the web provider.
        if (walletState.value?.paymentProvider !in listOf("STRIPE", "NO_PROVIDER")) requestWebPayment(option.amount) else startPayment(option.amount)
    }

    /** Pays [amount] through the web provider: its page opens ([WalletWebPaymentHandler]); a request that fails shows its error. */
    @Suppress("UNCHECKED_CAST")
    fun requestWebPayment(amount: Long) {
        paymentState = WalletMode.TopUpInProgress
        viewModelScope.launch {
            runCatching { paymentRepository.paymentRequest(amount) }
                .onSuccess { (WalletWebPaymentHandler(this@WalletViewModel, args.controlFlow, null) as suspend (PaymentRequestResponse) -> Unit)(it) }
                .onFailure { handleError(it.message, this@WalletViewModel) }
            paymentState = WalletMode.None
        }
    }

    fun startPayment(amount: Long) {
        paymentState = WalletMode.TopUpInProgress
        chargedAmount = amount
        viewModelScope.launch {
            runCatching { paymentRepository.stripeCharge(walletState.value?.cardActive, amount) }
                .onSuccess { response -> StripeChargeHandler(this@WalletViewModel)(response) }
                .onFailure { showChargeError(it.message, this@WalletViewModel) }
        }
    }

    /** A charge that went through: the success dialog, then the user and the wallet again. */
    fun finishWalletCharge(amount: Long) {
        paymentState = WalletMode.None
        dialog.update { it.copy(paymentSuccess = PaymentSuccess(amount)) }
        viewModelScope.launch { runCatching { repositoryHolder.fetchUser() } }
        refresh()
    }

    /** Pays [WalletArgs.requiredAmount] once the wallet is loaded. */
    suspend fun payRequiredAmount() {
        startPayment(args.requiredAmount)
    }

    fun onStripePaymentMethod(id: String) = Unit
    fun onStripeUseGooglePay() = Unit
    fun onStripePaymentResultSuccess() = Unit
    fun onStripePaymentResultError(message: String?) = showChargeError(message, this)

    fun onBack() {
        navigator.navigate(NavRoute.NavigateUp)
    }

    fun onTopUpClick() = Unit
    /** Opens the rider's payment methods for the wallet's flow. */
    fun onPaymentMethodsClick() {
        navigator.navigate(PaymentMethodDestinationsKt.defaultPaymentMethodDestination(PaymentMethodArgs(args.controlFlow, null, true, true, false)))
    }
    fun onHistoryClick() = Unit
    fun onInfoClick() = Unit

    /** Sends the auto top-up switch; the switch shows the state the server answers. */
    fun onAutoTopUpChange(enabled: Boolean) {
        walletState.update { it?.copy(isAutoTopUpLoading = true) }
        viewModelScope.launch {
            runCatching { paymentRepository.api.autoTopUp(enabled) }
                .onSuccess { s -> dialog.update { it.copy(isAutoTopUpEnabled = s.enabled) } }
            walletState.update { it?.copy(isAutoTopUpLoading = false) }
        }
    }

    fun onPaymentSuccessDialogDismissRequest() {
        dialog.update { it.copy(paymentSuccess = null) }
    }

    companion object {
        /** Ends the payment and shows [message] in the app's error dialog. */
        @JvmStatic
        fun showChargeError(message: String?, vm: WalletViewModel) {
            vm.paymentState = WalletMode.None
            vm.navigator.navigate(apiErrorRoute(ApiErrorDialogArgs(message)))
        }

        /** Hands the client secret to the Stripe manager, which confirms the payment it belongs to. */
        @JvmStatic
        fun applyPaymentResult(clientSecret: String, vm: WalletViewModel) {
            vm.viewModelScope.launch {
                vm.stripeManager.events.send(StripeManager.StripeManagerIntent.RequiresAction(clientSecret))
            }
        }

        /** A web payment the provider refused: [message] in the app's error dialog. */
        @JvmStatic
        fun handleError(message: String?, vm: WalletViewModel) = showChargeError(message, vm)

        /**
         * The rider's debt (a balance below zero), read from a fresh user once the user is known: a
         * failed fetch refreshes the wallet and tries again after five seconds; then it is paid.
         */
        @JvmStatic
        fun observeResults(vm: WalletViewModel, scope: CoroutineScope) {
            scope.launch {
                val user = vm.repositoryHolder.user.filterNotNull().first()
                if ((user.balance ?: 0f) < 0f) {
                    vm.isPayingDebt = true
                    flow { emit(UserRetryCoroutine(vm)()) }
                        .retryWhen { cause, _ -> RefreshAfterDelay(vm, this@launch)(cause) }
                        .first()
                    PayDebtHandler(vm)(this)
                }
            }
        }

        /** The saveable properties in declaration order; [WalletContainerSetup] writes index 3 ([flagMutableState]). */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(
            WalletViewModel::requiredAmountMutableState as KProperty<Any?>,
            WalletViewModel::controlFlowMutableState as KProperty<Any?>,
            WalletViewModel::needAddCardMutableState as KProperty<Any?>,
            WalletViewModel::flagMutableState as KProperty<Any?>,
            WalletViewModel::countMutableState as KProperty<Any?>,
        )

        /** Asks for the wallet again in [scope]. */
        @JvmStatic
        fun refreshWallet(vm: WalletViewModel, scope: CoroutineScope) {
            scope.launch { vm.refresh() }
        }
    }

    enum class WalletState {
        None,
        NotNullBalanceNoCard,
        NotNullBalanceWithCard,
        ZeroBalance,
    }

    /** The wallet answer, for the result handlers of package wallet, null until it arrives. */
    val walletResponseState: StateFlow<WalletResponse?> get() = walletResponse

    fun navigator(): NavigationController = navigator

    /** Set while the wallet pays the rider's debt (a balance below zero). */
    var isPayingDebt by mutableStateOf(false)

    /** The amount of the running charge, for the success dialog. */
    private var chargedAmount = 0L

    /** A charge that went through without a further step. */
    fun finishWalletCharge() = finishWalletCharge(chargedAmount)

    /** Asks for the wallet again (a payment method changed). */
    val refresher = Refresher()

    inner class Refresher {
        fun refresh() = this@WalletViewModel.refresh()
    }

    /** Whether the card to add first was asked for once ([flagMutableState]), for [WalletContainerSetup]. */
    @JvmField
    val addCardFlag = PropertyDelegate({ flagMutableState }, { flagMutableState = it as Boolean })

    /** The wallet answer [WalletContainerSetup] checks: its start-up steps run while none has arrived. */
    @JvmField
    val resultState: StateFlow<WalletResponse?> = walletResponse

    fun navController(): NavigationController = navigator

    /**
     * What the wallet is doing: each step (None, Debt, AddEditCard, PromoAddCard, AutoTopUp, TopUp)
     * is followed by its running state, in the order [WalletWebPaymentHandler] maps by ordinal; the
     * running states' names are this project's.
     */
    enum class WalletMode {
        None,
        Debt,
        DebtInProgress,
        AddEditCard,
        AddEditCardInProgress,
        PromoAddCard,
        PromoAddCardInProgress,
        AutoTopUp,
        AutoTopUpInProgress,
        TopUp,
        TopUpInProgress,
        PayRequiredAmount,
    }

    fun setMode(value: WalletMode) {
        paymentState = value
    }

    fun currentMode(): WalletMode = paymentState

    /** The observer of a running web payment, disposed when its success arrives ([WalletDismissHandler]); none runs here. */
    @JvmField
    var resultObserver: DisposableHandle = DisposableHandle {}

    init {
        // The wallet's first steps: the card to add first, the rider's debt and the results that
        // screens return to the wallet's entry.
        viewModelScope.launch(block = WalletContainerSetup(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
