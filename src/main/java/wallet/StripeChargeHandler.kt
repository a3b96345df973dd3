/*
 * Routes a Stripe charge response. A failure shows its error message, and a success with a client
 * secret emits a RequiresAction intent. A success without a secret finishes the wallet charge.
 */
package wallet

import app.stripe.StripeManager
import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.ui.screens.wallet.WalletViewModel

internal class StripeChargeHandler(
    private val viewModel: WalletViewModel,
) {
    suspend operator fun invoke(response: StripeChargeResponse) {
        if (!response.succeeded) {
            WalletViewModel.showChargeError(response.errorMessage, viewModel)
            // The early return keeps a failed charge away from the client-secret step.
            return
        }
        val clientSecret = response.clientSecret
        if (clientSecret != null) {
            viewModel.stripeManager.events.emit(
                StripeManager.StripeManagerIntent.RequiresAction(clientSecret),
            )
        } else {
            viewModel.finishWalletCharge()
        }
    }
}
