package app.navigation

import app.stripe.StripeManager
import le.x
import pl.d0_2
import pl.e0_2
import pl.i_2
import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.data.user.User
import tr.b1_2

class StripePayWithIdealPaymentCoroutine(
    private val useCase: StripeIdealDependencies,
    private val paymentManager: StripeManager,
    private val idealBankCode: String
) {
    suspend operator fun invoke(r: PaymentIntentResponse) {
        // Reads the user from the flow. The cast throws if the value is not a User.
        val user = x(b1_2(useCase.userRepository.userFlow)) as User
        val first = user.firstName
        val last = user.lastName
        val phone = user.phone
        val metadata = d0_2.c_2(null, last, first, phone)
        
        val idealPaymentIntent = d0_2.m_2.Ideal
        // Same shape as Bancontact, except the bank code fills the third slot.
        val paramsObj = e0_2(
            idealPaymentIntent,
            null,
            e0_2.h_2(idealBankCode),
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
