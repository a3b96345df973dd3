// Stand-in for Stripe's PaymentLauncher.handleNextActionForPaymentIntent (the bank's 3-D Secure page), which needs Stripe's servers.
package stripenextaction

import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult

/**
 * The next action of a payment intent (3-D Secure): here the rider passes the bank's check, so the
 * result is Completed. Passing the check pays nothing: the app then asks the server about the
 * intent, and the server decides.
 */
object StripeNextActionStandIn {
    /** The client secrets whose next action was handled, in order. */
    val handled: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun handleNextActionForPaymentIntent(clientSecret: String, callback: PaymentLauncher.PaymentResultCallback) {
        handled += clientSecret
        callback.onPaymentResult(PaymentResult.Completed)
    }
}
