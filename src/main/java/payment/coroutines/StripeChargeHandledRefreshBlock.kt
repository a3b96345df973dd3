/*
 * Runs the shared refresher; confirmPaymentIntent's Fetcher calls it as onUnauthorized.
 */
package payment.coroutines

class StripeChargeHandledRefreshBlock(private val repository: PaymentRepository){ suspend operator fun invoke() { repository.refresher.refresh() } }
