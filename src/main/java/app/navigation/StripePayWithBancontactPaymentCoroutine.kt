/*
 * Confirms a Bancontact payment for an intent that already exists. It waits for the first non-null
 * user, builds billing details from that user's names and phone, and sends a confirm event
 * carrying the intent's client secret to the Stripe manager's events. The confirmation itself
 * happens wherever those events are consumed.
 */
package app.navigation

import app.stripe.StripeManager
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.data.user.User

class StripePayWithBancontactPaymentCoroutine(
    private val useCase: StripeBancontactDependencies,
    private val paymentManager: StripeManager
) {
    suspend operator fun invoke(r: PaymentIntentResponse) {
        // Suspends until the user flow emits a non-null value; if none ever arrives, this call
        // does not return.
        val user = useCase.userRepository.userFlow.filterNotNull().first() as User
        val first = user.firstName
        val last = user.lastName
        val phone = user.phone
        val metadata = PaymentMethod.BillingDetails(null, last, first, phone)
        
        val bancontactPaymentIntent = PaymentMethod.Type.Bancontact
        val paramsObj = PaymentMethodCreateParams.createBancontact(metadata)
        
        // The client secret ties these payment method params to the intent created earlier.
        val safeIntentParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(paramsObj, r.clientSecret)
        val event = StripeManager.StripeManagerIntent.ConfirmPaymentIntent(safeIntentParams)
        paymentManager.events.send(event)
    }
}
