/*
 * Click action that runs the dismiss callback first, then navigates through the sidebar view
 * model's navigator to the wallet route built from the stored wallet id.
 */
package app.ui.actions

import tormevan.app.ui.screens.sidebar.SidebarViewModel
import tormevan.app.ui.screens.wallet.WalletArgs
import wallet.WalletNavigation

class OpenWalletAction(
    private val walletId: String,
    private val onDismiss: () -> Unit,
    private val viewModel: SidebarViewModel
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        viewModel.navigator.navigate(
            WalletNavigation.route(WalletArgs(walletId))
        )
    }
}
