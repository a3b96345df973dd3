package payment.coroutines

import app.fetch.Fetcher

import kotlinx.coroutines.flow.first

import app.flow.FlowCollectorHelper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import tormevan.app.data.payment.ConfirmPaymentIntentResponse

import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.data.payment.StripeChargeResponse

class PaymentRepository(val api: RideApi, val refresher: FlowCollectorHelper, val dispatcher: CoroutineDispatcher) {
    /** The dispatcher the view models' fetchers run the api calls on. */
    val apiDispatcher: CoroutineDispatcher get() = dispatcher

    /**
     * Each call builds a new Fetcher, so no result is shared between charges; refresh reuses the
     * same refresher the blocks call.
     */
    suspend fun stripeCharge(paymentMethodId: String?, amount: Long): StripeChargeResponse {
        val fetcher = Fetcher(
            fetchFn = { api.stripeCharge(paymentMethodId, amount) },
            dispatcher = dispatcher,
            onUnauthorized = { refresher.refresh() }
        )
        return fetcher.flow.first()
    }

    /**
     * Argument order differs from stripeCharge: amount comes first here, then paymentMethodId.
     */
    suspend fun stripePaymentIntent(
        amount: Long,
        paymentMethodType: String?
    ): PaymentIntentResponse {
        val fetcher = Fetcher(
            fetchFn = { api.stripePaymentIntent(amount, paymentMethodType) },
            dispatcher = dispatcher,
            onUnauthorized = { refresher.refresh() }
        )
        return fetcher.flow.first()
    }

    /** The payment-method screen's charge ([StripeChargeContinuation][app.paymentmethod.ui.StripeChargeContinuation]): [stripeCharge]. */
    suspend fun stripeChargeCached(paymentMethodId: String, amount: Long): StripeChargeResponse =
        stripeCharge(paymentMethodId, amount)

    /** The server's answer for a payment intent Stripe has handled (its id), through the handled-intent blocks. */
    fun confirmPaymentIntent(intentId: String): Flow<ConfirmPaymentIntentResponse> = Fetcher(
        fetchFn = { StripeChargeHandledIntentBlock(this, intentId)() },
        dispatcher = dispatcher,
        onUnauthorized = { StripeChargeHandledRefreshBlock(this)() },
    ).flow

    /** The corporate account form for [id] (null: a new account). */
    suspend fun corporateAccount(id: Int?): tormevan.app.data.payment.CorporateAccountResponse = api.corporateAccount(id)

    /** A payment of [amount] through the web provider: a saved method it charged, or the URL of its payment page. */
    suspend fun paymentRequest(amount: Long): tormevan.app.data.payment.custombaseurl.PaymentRequestResponse = api.paymentRequest(amount)

    /** What an unauthorized corporate account fetch does first: the refresher the blocks call. */
    suspend fun refreshCorporateAccounts() = refresher.refresh()
}
