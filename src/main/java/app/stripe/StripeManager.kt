/*
 * Holds the API, request launcher and payment repository alongside a buffered channel of
 * StripeManagerIntent values, which senders such as launchGooglePay queue and a single consumer
 * reads through eventFlow. The sealed intent types are what travel through that channel.
 */
package app.stripe

import app.api.EventAPI
import requests.RequestLauncher
import com.stripe.android.model.ConfirmPaymentIntentParams
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import payment.coroutines.PaymentRepository

class StripeManager(
    val api: EventAPI,
    @JvmField val repository: RequestLauncher,
    val stripeHelper: PaymentRepository,
) {
    /**
     * BUFFERED capacity lets send return at once until the default buffer fills, after which
     * launchGooglePay suspends until an intent is received.
     */
    val events = Channel<StripeManagerIntent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each intent to only one collector; with several collectors they split
     * the intents instead of each seeing all.
     */
    val eventFlow = events.receiveAsFlow()

    /**
     * Launches a Google Pay with the given amount.
     *
     * @param [amount] The amount the customer is paying for
     */
    suspend fun launchGooglePay(amount: Long) {
        events.send(
            StripeManagerIntent.LaunchGooglePay(
                amount = amount,
            ),
        )
    }

    sealed class StripeManagerIntent {
        data class LaunchGooglePay(
            val amount: Long,
        ): StripeManagerIntent()

        data class LaunchPaymentMethodActivity(
            val canDeletePaymentMethods: Boolean,
        ): StripeManagerIntent()

        data class ConfirmPaymentIntent(
            val params: ConfirmPaymentIntentParams,
        ): StripeManagerIntent()

        data class RequiresAction(
            val clientSecret: String,
        ): StripeManagerIntent()

        object Reset: StripeManagerIntent()
    }
}
