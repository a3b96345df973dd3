/*
 * Handles an add-card result by waiting for the first non-null wallet response. It then either
 * opens the default payment-method screen or starts a payment of zero.
 */
package wallet

import app.ui.paymentaddcard.AddPaymentCardResult
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletViewModel
import paymentmethod.defaultPaymentMethodDestination

internal class WalletResponseHandler(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (AddPaymentCardResult) -> Unit {
    override suspend fun invoke(result: AddPaymentCardResult) {
        val walletResponse = viewModel.walletResponseState.filterNotNull().first()
        if (walletResponse.requiresPayment) {
            // The card result itself is not read, and this path always sets the jump to clean
            // order on success.
            viewModel.navigator().navigate(
                PaymentMethodArgs(
                    viewModel.args.origin,
                    mustJumpToCleanOrderOnSuccess = true,
                ).defaultPaymentMethodDestination(),
            )
        } else {
            // isPayingDebt is cleared before startPayment runs.
            viewModel.isPayingDebt = false
            viewModel.startPayment(0L)
        }
    }
}
