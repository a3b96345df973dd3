/*
 * Waits five seconds, refreshes the wallet in the given scope and returns true, whatever cause is
 * passed in.
 */
package wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.wallet.WalletViewModel

internal class RefreshAfterDelay(
    private val viewModel: WalletViewModel,
    private val error: CoroutineScope,
) {
    suspend operator fun invoke(cause: Throwable): Boolean {
        delay(5_000L)
        WalletViewModel.refreshWallet(viewModel, error)
        return true
    }
}
