package app.stripe

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.navigation.ApiErrorDialogRouter
import androidx.compose.ui.platform.LocalContext
import app.ui3.NavRoute
import app.ui3.NavigationController
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentConfiguration
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.view.PaymentMethodsActivityStarter
import googlepay.GooglePayStandIn

/**
 * Runs the [StripeManager]'s events on the screen that shows it: adding a card opens Stripe's
 * payment-methods activity, which needs Stripe's customer session; Google Pay pays through
 * Google Pay. Where either can't be had the payment-error dialog shows. A payment intent to confirm
 * (Bancontact, iDEAL) is confirmed through Stripe's PaymentLauncher; a charge that needs 3-D
 * Secure runs Stripe's next action (PaymentLauncher, with Stripe's configured key) into [PaymentResultCallback]:
 * the server's answer about the handled intent ends in [onPaymentDone], or its message shows in the
 * api-error dialog; a canceled check ends in [onPaymentCanceled].
 */
@Composable
fun StripeManagerEvents(
    manager: StripeManager,
    navigator: NavigationController,
    onPaymentDone: () -> Unit = {},
    onPaymentCanceled: () -> Unit = {},
) {
    val context = LocalContext.current
    val clientSecret = remember { mutableStateOf("") }
    val publishableKey = remember { runCatching { PaymentConfiguration.getInstance(context).publishableKey }.getOrDefault("") }
    val paymentLauncher = PaymentLauncher.rememberLauncher(
        publishableKey,
        null,
        PaymentResultCallback(
            manager,
            { message: String? -> ApiErrorDialogRouter(navigator).showApiError(null, message); onPaymentCanceled() },
            onPaymentDone,
            onPaymentCanceled,
            clientSecret,
        ),
    )
    LaunchedEffect(manager) {
        manager.eventFlow.collect { event ->
            when (event) {
                is StripeManager.StripeManagerIntent.LaunchPaymentMethodActivity ->
                    if (runCatching { CustomerSession.getInstance() }.isSuccess) {
                        PaymentMethodsActivityStarter(context as Activity).startForResult(
                            PaymentMethodsActivityStarter.Args.Builder().setCanDeletePaymentMethods(event.canDeletePaymentMethods).build(),
                        )
                    } else {
                        navigator.navigate(NavRoute.NavigateTo("paymentErrorRoute"))
                    }
                is StripeManager.StripeManagerIntent.LaunchGooglePay ->
                    if (!GooglePayStandIn.isReadyToPay(event.amount)) navigator.navigate(NavRoute.NavigateTo("paymentErrorRoute"))
                is StripeManager.StripeManagerIntent.RequiresAction -> {
                    clientSecret.value = event.clientSecret
                    paymentLauncher.handleNextActionForPaymentIntent(event.clientSecret)
                }
                is StripeManager.StripeManagerIntent.ConfirmPaymentIntent -> {
                    clientSecret.value = event.params.clientSecret
                    paymentLauncher.confirm(event.params)
                }
                else -> Unit
            }
        }
    }
}
