package tormevan.app.usecases

import app.navigation.StripeBancontactDependencies
import app.navigation.StripeBancontactFailureCoroutine
import app.navigation.StripePayWithBancontactCoroutine
import app.navigation.StripePayWithBancontactPaymentCoroutine
import app.stripe.StripeManager
import kotlinx.coroutines.CoroutineScope
import tormevan.app.data.payment.PaymentIntentResponse

/**
 * Pays an amount with Bancontact: a payment intent of that type from the server, which Stripe
 * confirms with the rider's name and phone (the manager's ConfirmPaymentIntent); a failed request
 * calls onFailure.
 */
class StripePayWithBancontactUseCase(private val dependencies: StripeBancontactDependencies) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(scope: CoroutineScope, amount: Long, manager: StripeManager, onFailure: () -> Unit) {
        dependencies.tokenStore.launchRequest(
            scope,
            null,
            { StripePayWithBancontactCoroutine(dependencies, amount)() as PaymentIntentResponse },
            StripePayWithBancontactPaymentCoroutine(dependencies, manager)::invoke,
            StripeBancontactFailureCoroutine(onFailure, null) as suspend (Throwable) -> Boolean,
        )
    }
}
