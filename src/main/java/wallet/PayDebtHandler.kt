/*
 * Pays the wallet's debt once its data is ready. It waits for both the wallet response and the
 * user. It then either opens the default payment-method screen or starts a payment with the user's
 * points.
 */
package wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletViewModel
import paymentmethod.defaultPaymentMethodDestination

internal class PayDebtHandler(
    private val viewModel: WalletViewModel,
) {
    suspend operator fun invoke(error: CoroutineScope) {
        // Each first() suspends until a non-null value arrives, so the wallet response is awaited
        // before the user.
        val walletResponse = viewModel.walletResponseState.filterNotNull().first()
        val user = viewModel.repositoryHolder.userState.filterNotNull().first()
        val args = viewModel.args
        val points = user.points
        if (walletResponse.requiresPayment) {
            // The user's points become the new balance, and the origin and jump flag come from the
            // view model's args.
            viewModel.navigator().navigate(
                PaymentMethodArgs(
                    args.origin,
                    newUserBalance = points,
                    mustJumpToCleanOrderOnSuccess = args.mustJumpToCleanOrderOnSuccess,
                ).defaultPaymentMethodDestination(),
            )
        } else {
            viewModel.startPayment(points)
        }
    }
}
