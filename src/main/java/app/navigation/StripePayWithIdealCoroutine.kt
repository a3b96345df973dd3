/*
 * Requests a payment intent for the stored amount with the IDEAL method type and returns the
 * result untyped.
 */
package app.navigation

class StripePayWithIdealCoroutine(
    private val useCase: StripeIdealDependencies,
    private val amount: Long
) {
    suspend operator fun invoke(): Any? {
        return useCase.paymentRepository.stripePaymentIntent(
            amount = amount,
            paymentMethodType = "IDEAL"
        )
    }
}
