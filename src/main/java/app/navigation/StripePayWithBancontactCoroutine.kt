/*
 * Requests a payment intent for the stored amount with the BANCONTACT method type and returns the
 * untyped result.
 */
package app.navigation

class StripePayWithBancontactCoroutine(
    private val useCase: StripeBancontactDependencies,
    private val amount: Long
) {
    suspend operator fun invoke(): Any? {
        return useCase.paymentRepository.stripePaymentIntent(
            amount = amount,
            paymentMethodType = "BANCONTACT"
        )
    }
}
