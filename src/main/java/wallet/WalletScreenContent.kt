/*
 * Renders the wallet's auto top-up section by passing every argument to AutoTopUpSection unchanged
 * and in the same order, so the switch state and its callback stay with the caller.
 */
package wallet

import androidx.compose.runtime.Composable
import app.localization.LocalizedStrings
import tormevan.app.ui.screens.wallet.AutoTopUpSection

@Composable
internal fun WalletScreenContent(
    state: LocalizedStrings,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    amountsRow: Boolean,
    threshold: Boolean,
    failedPercent: String,
    profitPercent: String,
) {
    AutoTopUpSection(state, enabled, onCheckedChange, amountsRow, threshold, failedPercent, profitPercent)
}
