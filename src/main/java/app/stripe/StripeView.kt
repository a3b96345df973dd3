package app.stripe

import androidx.compose.runtime.Composable

/**
 * The wallet's Stripe host for the "STRIPE" provider. Stripe's servers are out of reach here, so it
 * sets nothing up and reports nothing: a top-up goes through the charge endpoint instead.
 */
@Composable
fun StripeView(
    stripeClient: Any?,
    clientToken: String?,
    publishableKey: String,
    merchantId: String?,
    merchantName: String,
    onPaymentMethod: (String) -> Unit,
    onUseGooglePay: () -> Unit,
    onSuccess: () -> Unit,
    onError: (String?) -> Unit,
    onCanceled: (String?) -> Unit,
) = Unit
