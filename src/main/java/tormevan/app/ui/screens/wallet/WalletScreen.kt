/*
 * Builds the wallet screen. WalletRoute collects the view model's flows and passes their values
 * and callbacks into a modal bottom sheet for choosing a top-up option. That sheet lies over
 * WalletPaymentSheet, which shows the balance, a top-up button, the payment methods row and the
 * auto top-up switch drawn by AutoTopUpSection. A Stripe view is mounted only when the wallet
 * response names the Stripe provider. Effects hide the sheet after a successful payment or when
 * the mode returns to None. A collector starts a required-amount payment once loading ends.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.base.StatusBarColor as SetStatusBarColor
import common.SystemBarsEffect
import components.ModalBottomSheetLayout
import components.Switch
import app.anchored.AppButton
import app.anchored.AppText as Text
import components.formatText
import androidx.compose.material.SwitchDefaults
import dialogs.PaymentSuccessDialog
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings
import tormevan.app.data.payment.WalletResponse
import app.stripe.StripeManagerEvents
import app.stripe.StripeView
import app.theme.AppTheme
import theme.SwitchThumbUnchecked
import theme.SwitchTrackUnchecked
import theme.TextPrimary
import theme.TextSecondary

/**
 * The sheet's visibility lives in modalSheetState, created here. Callbacks and effects show or
 * hide it through coroutineScope, because show and hide suspend.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WalletRoute(model: WalletViewModel = viewModel()) {
    val localized by model.localization.strings().collectAsState()
    val dialogState by model.dialogState().collectAsState()
    val walletResponse by model.walletResponse.collectAsState()
    val state by model.paymentStateFlow.collectAsState()
    val amount by model.selectedOptionIndex.collectAsState()
    // Despite its name, autoTopup holds the user value; only its balance, currency and currency
    // sign are read, and each may be null before it loads.
    val autoTopup by model.user.collectAsState()
    // Recomputed only when the provider string changes; true only for exactly "STRIPE".
    val bottom_sheet_line = remember(walletResponse?.paymentProvider) { walletResponse?.paymentProvider == "STRIPE" }
    if (bottom_sheet_line) {
        // The force-unwraps rely on bottom_sheet_line being true only when walletResponse is
        // non-null. first() also requires paymentOptions to be non-empty.
        StripeView(
            model.stripeClient,
            walletResponse!!.clientToken,
            walletResponse!!.paymentOptions.first().publishableKey,
            walletResponse!!.merchantId,
            walletResponse!!.paymentOptions.first().merchantName,
            model::onStripePaymentMethod,
            model::onStripeUseGooglePay,
            model::onStripePaymentResultSuccess,
            model::onStripePaymentResultError,
            model::onStripePaymentResultError
        )
    }
    // A top-up that needs 3-D Secure runs it here and ends in the wallet's success or error.
    StripeManagerEvents(model.stripeManager, model.navigator, { model.finishWalletCharge() }, { model.paymentState = WalletViewModel.WalletMode.None })
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded the sheet moves straight between hidden and fully expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // The option list is marked busy while the mode is TopUpInProgress, and it falls back to an
    // empty list before a wallet response arrives. Its dismiss callback only hides the sheet.
    ModalBottomSheetLayout(sheetContent = {
        WalletSheetContent(
            localized,
            state == WalletViewModel.WalletMode.TopUpInProgress,
            model::selectOption,
            walletResponse?.paymentOptions ?: emptyList(),
            amount,
            model::topUp,
            { coroutineScope.launch { modalSheetState.hide() } }
        )
    }, sheetState = modalSheetState, content = {
        WalletPaymentSheet(
            localized,
            model::onBack,
            walletResponse?.let {
                // Maps the provider string to a type, for example "NO_PROVIDER" to Cash, which
                // hides the top-up button. Any unmatched string maps to Web, and a null response
                // yields a null provider.
                when (it.paymentProvider) {
                    "STRIPE" -> WalletResponse.PaymentProvider.Stripe
                    "NO_PROVIDER" -> WalletResponse.PaymentProvider.Cash
                    else -> WalletResponse.PaymentProvider.Web
                }
            },
            autoTopup?.balance,
            autoTopup?.currency,
            autoTopup?.currencySign,
            state,
            model::onTopUpClick,
            { coroutineScope.launch { modalSheetState.show() } },
            model::onPaymentMethodsClick,
            model::onHistoryClick,
            model.args.message,
            walletResponse?.isAutoTopUpAvailable ?: false,
            dialogState.isAutoTopUpEnabled,
            model::onAutoTopUpChange,
            walletResponse?.autoTopUpThreshold ?: "",
            walletResponse?.autoTopUpAmount ?: "",
            walletResponse?.isAutoTopUpLoading ?: false,
            model::onInfoClick,
            walletResponse?.note ?: ""
        )
    })
    // The dialog stays up for as long as paymentSuccess is non-null. Its Unit-keyed hide runs each
    // time this block enters composition, not on every recomposition.
    if (dialogState.paymentSuccess != null) {
        PaymentSuccessDialog(
            localized = localized,
            amount = dialogState.paymentSuccess!!.amount,
            onDismissRequest = model::onPaymentSuccessDialogDismissRequest
        )
        // The success dialog replaces the bottom sheet
        LaunchedEffect(key1 = Unit, block = { modalSheetState.hide() })
    }
    // Keyed on Unit, so the loading flow is collected once for as long as WalletRoute stays in
    // composition. Any later false emission can start the required-amount payment again.
    LaunchedEffect(key1 = Unit, block = { model.isLoading.collect(WalletPaymentCollector(model)) })
    // Reruns on every mode change but hides the sheet only for None. The hide is launched in the
    // remembered scope, so a further mode change that restarts this effect does not cancel it.
    LaunchedEffect(key1 = state, block = { if (state == WalletViewModel.WalletMode.None) coroutineScope.launch { modalSheetState.hide() } })
    SetStatusBarColor(Color.Transparent, true)
    SystemBarsEffect()
}

/**
 * Shows the auto top-up title row with its switch, followed by an info line. The switch can be
 * toggled only when isRequired is true and isError is false. isError also puts the switch into its
 * loading look. label and message are filled into the translated info text.
 */
@Composable
fun AutoTopUpSection(
    localized: LocalizedStrings,
    isEnabled: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    isRequired: Boolean,
    isError: Boolean,
    label: String,
    message: String
) {
    Column {
        val title = localized.translate("wallet.auto.topup.title")
        Row(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 15.dp, end = 12.dp, bottom = 15.dp)
                    .weight(weight = 1f),
                color = TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                lineHeight = 22.sp,
                maxLines = 1
            )
            Switch(
                checked = isEnabled,
                onCheckedChange = onEnabledChange,
                enabled = isRequired && !isError,
                colors = SwitchDefaults.colors(
                    Color.White,
                    AppTheme.colors.accent,
                    1f,
                    SwitchThumbUnchecked,
                    SwitchTrackUnchecked,
                    1f,
                    Color.White,
                    AppTheme.colors.accent,
                    SwitchThumbUnchecked,
                    SwitchTrackUnchecked
                ),
                isLoading = isError
            )
        }
        val topupInfoText = localized.translate("wallet.auto.topup.info")
        Text(
            text = formatText(topupInfoText, label, message),
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            color = TextSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 16.sp
        )
    }
}

/**
 * Stateless body of the wallet screen. Every value and action arrives from WalletRoute, and clicks
 * are passed back only through the given callbacks.
 */
@Composable
fun WalletPaymentSheet(
    localized: LocalizedStrings,
    onBack: () -> Unit,
    provider: WalletResponse.PaymentProvider?,
    balance: Long?,
    currency: String?,
    currencySign: String?,
    state: WalletViewModel.WalletMode,
    onTopUpClick: () -> Unit,
    onShowPaymentOptions: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    onHistoryClick: () -> Unit,
    message: String,
    isAutoTopUpAvailable: Boolean,
    isAutoTopUpEnabled: Boolean?,
    onAutoTopUpChange: (Boolean) -> Unit,
    autoTopUpThreshold: String,
    autoTopUpAmount: String,
    isAutoTopUpLoading: Boolean,
    onInfoClick: () -> Unit,
    note: String
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column {
            // The balance (in cents) with the currency, and the button that opens the top-up sheet.
            Text(text = localized.translate("wallet.balance"), modifier = Modifier.padding(start = 24.dp, top = 24.dp), color = TextSecondary)
            // The balance is read as cents. For example, 12345 with sign "$" and currency "USD"
            // shows "$123.45 USD", and a null balance shows "0.00". Locale.ROOT keeps the decimal
            // point a dot.
            Text(text = currencySign.orEmpty() + String.format(java.util.Locale.ROOT, "%.2f", (balance ?: 0L) / 100.0) + (currency?.let { " $it" } ?: ""), modifier = Modifier.padding(start = 24.dp), color = TextPrimary, fontSize = 32.sp)
            // The button is hidden only for Cash, so a null provider still shows it before the
            // response loads.
            if (provider != WalletResponse.PaymentProvider.Cash) {
                AppButton(onClick = onShowPaymentOptions, modifier = Modifier.padding(24.dp), text = localized.translate("wallet.topup"))
            }
            // The row to the rider's payment methods.
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onPaymentMethodsClick).padding(start = 24.dp, end = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                wallet.MenuItemRow(localized.translate("wallet.payment.methods"))
            }
            // A null enabled flag counts as off. The caller feeds availability into isRequired,
            // loading into isError, and the threshold and amount into the info text.
            AutoTopUpSection(
                localized,
                isAutoTopUpEnabled == true,
                onAutoTopUpChange,
                isAutoTopUpAvailable,
                isAutoTopUpLoading,
                autoTopUpThreshold,
                autoTopUpAmount
            )
        }
    }
}
