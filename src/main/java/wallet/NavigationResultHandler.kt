/*
 * Handles a navigation result: with a client secret it applies that payment result, and without
 * one it starts Google Pay for the result's amount.
 */
package wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import result.NavigationResult
import tormevan.app.ui.screens.wallet.WalletViewModel

internal class NavigationResultHandler(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (NavigationResult) -> Unit {
    override suspend fun invoke(result: NavigationResult) {
        if (result.clientSecret != null) {
            WalletViewModel.applyPaymentResult(result.clientSecret, viewModel)
        } else {
            // Google Pay runs in the view model's scope, so invoke returns without waiting for it.
            viewModel.viewModelScope.launch {
                viewModel.stripeManager.launchGooglePay(result.amount)
            }
        }
    }
}
