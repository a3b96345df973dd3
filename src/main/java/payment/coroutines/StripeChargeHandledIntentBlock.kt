/*
 * Asks the api about a handled Stripe intent; confirmPaymentIntent uses it as fetchFn.
 */
package payment.coroutines

class StripeChargeHandledIntentBlock(private val repository: PaymentRepository, private val intentId: String?) { suspend operator fun invoke() = repository.api.stripeChargeHandledIntent(intentId)}
