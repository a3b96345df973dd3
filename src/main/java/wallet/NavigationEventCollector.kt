/*
 * Each call suspends until the navigation controller's current entry is the wallet route, and only
 * then refreshes the wallet; the Boolean value is not read.
 */
package wallet

import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.wallet.WalletViewModel

internal class NavigationEventCollector(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        // The controller must already be set, or the !! throws.
        viewModel.navigator().controller!!.currentEntry.first {
            it.destination.route == "walletRoute/{argumentPlaceholder}"
        }
        viewModel.refresher.refresh()
    }
}
