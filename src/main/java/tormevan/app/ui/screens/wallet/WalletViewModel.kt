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
import app.navigation.NavigationResultKey
import app.navigation.observeResult
import app.stripe.StripeManager
import app.ui.paymentaddcard.AddPaymentCardResult
import app.ui.paymentaddcard.createRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import result.NavigationResult
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs
import wallet.NavigationEventCollector
import wallet.NavigationResultHandler
import wallet.PayDebtHandler
import wallet.RefreshAfterDelay
import wallet.StripeChargeHandler
import wallet.UserRetryCoroutine
import wallet.WalletResponseHandler
import app.paymentmethod.ui.PaymentMethodDestinationsKt
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

@OptIn(SavedStateHandleSaveableApi::class)
class WalletViewModel(
    savedStateHandle: SavedStateHandle,
    @JvmField val paymentRepository: PaymentRepository,
    @JvmField val repositoryHolder: RepositoryHolder,
    @JvmField val navigator: NavigationController,
    fetcher: AppConfigFetcher,
    @JvmField val stripeManager: StripeManager,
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

    val paymentStateFlow = MutableStateFlow(PaymentState.None)

    /** The payment step; the screen reads it as [paymentStateFlow]. */
    var paymentState: PaymentState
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
                .onSuccess { walletState.value = it; onResponse(it) }
            isLoading.value = false
        }
    }

    fun selectOption(index: Int) {
        selectedOptionIndex.value = index
    }

    /** Charges the selected option's amount to the wallet's card; a charge that did not go through shows its error. */
    fun topUp() {
        val option = walletState.value?.paymentOptions?.getOrNull(selectedOptionIndex.value) ?: return
        startPayment(option.amount)
    }

    fun startPayment(amount: Long) {
        paymentState = PaymentState.TopUpInProgress
        chargedAmount = amount
        viewModelScope.launch {
            runCatching { paymentRepository.stripeCharge(walletState.value?.cardActive, amount) }
                .onSuccess { response -> StripeChargeHandler(this@WalletViewModel)(response) }
                .onFailure { showChargeError(it.message, this@WalletViewModel) }
        }
    }

    /** A charge that went through: the success dialog, then the user and the wallet again. */
    fun finishWalletCharge(amount: Long) {
        paymentState = PaymentState.None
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

    enum class PaymentState { None, TopUpInProgress, PayRequiredAmount }

    companion object {
        private const val WALLET_ROUTE = "walletRoute/{argumentPlaceholder}"

        /** Ends the payment and shows [message] in the app's error dialog. */
        @JvmStatic
        fun showChargeError(message: String?, vm: WalletViewModel) {
            vm.paymentState = PaymentState.None
            vm.navigator.navigate(apiErrorRoute(ApiErrorDialogArgs(message)))
        }

        /** Hands the client secret to the Stripe manager, which confirms the payment it belongs to. */
        @JvmStatic
        fun applyPaymentResult(clientSecret: String, vm: WalletViewModel) {
            vm.viewModelScope.launch {
                vm.stripeManager.events.send(StripeManager.StripeManagerIntent.RequiresAction(clientSecret))
            }
        }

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

    init {
        // The wallet's first steps: the card to add first when the route asks for it, then the
        // results that screens return to the wallet's entry, and the rider's debt.
        if (args.isNeedAddCard && !needAddCardMutableState) {
            needAddCardMutableState = true
            navigator.navigate(createRoute(AddPaymentCardArgs(WALLET_ROUTE, null, args.controlFlow)))
        }
        if (navigator.controller != null) {
            viewModelScope.launch {
                val entry = navigator.results(WALLET_ROUTE).first()
                entry.observeResult<AddPaymentCardResult>(NavigationResultKey.AddPaymentCardNavigationResult, this) {
                    WalletResponseHandler(this@WalletViewModel)(it)
                }
                entry.observeResult<NavigationResult>(NavigationResultKey.SaveCardCostNavigationResult, this) {
                    NavigationResultHandler(this@WalletViewModel)(it)
                }
                entry.observeResult<Boolean>(NavigationResultKey.PaymentMethodUpdatedResult, this) {
                    NavigationEventCollector(this@WalletViewModel)(it)
                }
            }
        }
        viewModelScope.launch {
            val user = repositoryHolder.user.filterNotNull().first()
            if ((user.balance ?: 0f) < 0f) {
                isPayingDebt = true
                // The debt is read from a fresh user; a failed fetch refreshes the wallet and
                // tries again after five seconds.
                flow { emit(UserRetryCoroutine(this@WalletViewModel)()) }
                    .retryWhen { cause, _ -> RefreshAfterDelay(this@WalletViewModel, this@launch)(cause) }
                    .first()
                PayDebtHandler(this@WalletViewModel)(this)
            }
        }
    }
}
