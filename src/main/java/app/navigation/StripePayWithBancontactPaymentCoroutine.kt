package app.navigation

import app.stripe.StripeManager
import le.x
import pl.d0_2
import pl.e0_2
import pl.i_2
import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.data.user.User
import tr.b1_2

class StripePayWithBancontactPaymentCoroutine(
    private val useCase: StripeBancontactDependencies,
    private val paymentManager: StripeManager
) {
    suspend operator fun invoke(r: PaymentIntentResponse) {
        // Reads the user from the flow. The cast throws if the value is not a User.
        val user = x(b1_2(useCase.userRepository.userFlow)) as User
        val first = user.firstName
        val last = user.lastName
        val phone = user.phone
        // Name and phone go into metadata. The last name is passed before the first.
        val metadata = d0_2.c_2(null, last, first, phone)
        
        val bancontactPaymentIntent = d0_2.m_2.Bancontact
        val paramsObj = e0_2(
            bancontactPaymentIntent,
            null,
            null,
            null,
            null,
            null,
            null,
            metadata,
            null
        )
        
        // The response's client secret binds these params to the intent the server created.
        val safeIntentParams = i_2.a_2.a(paramsObj, r.clientSecret)
        val event = StripeManager.StripeManagerIntent.ConfirmPaymentIntent(safeIntentParams)
        paymentManager.events.d(event)
    }
}
