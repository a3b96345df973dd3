/*
 * Each call re-fetches the user through the view model's repository holder.
 */
package wallet

import tormevan.app.ui.screens.wallet.WalletViewModel

internal class UserRetryCoroutine(
    private val viewModel: WalletViewModel,
) {
    suspend operator fun invoke() = viewModel.repositoryHolder.fetchUser()
}
