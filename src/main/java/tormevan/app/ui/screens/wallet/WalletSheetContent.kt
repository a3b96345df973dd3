/*
 * Renders the wallet top-up sheet from values its caller owns: the option list, the selected index
 * and whether a top-up is running. A tap on a row or on its radio button reports that row's index
 * through onSelectOption. The top-up and close buttons call their callbacks. The sheet holds no
 * state of its own.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import app.theme.AppTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.anchored.AppButton
import app.anchored.AppText
import app.localization.LocalizedStrings
import tormevan.app.data.payment.WalletResponse

/** The top-up sheet: the options (one selected), the top-up button (off while a top-up runs) and close. */
@Composable
fun WalletSheetContent(
    localized: LocalizedStrings,
    isTopUpInProgress: Boolean,
    onSelectOption: (Int) -> Unit,
    options: List<WalletResponse.PaymentOption>,
    selectedIndex: Int,
    onTopUp: () -> Unit,
    onClose: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        AppText(text = localized.translate("wallet.topup.title"))
        options.forEachIndexed { index, option ->
            Row(Modifier.fillMaxWidth().clickable { onSelectOption(index) }, verticalAlignment = Alignment.CenterVertically) {
                // The radio button sends the same index as its row, so either tap selects the
                // option; selectedIndex must come back changed for the mark to move.
                RadioButton(selected = index == selectedIndex, onClick = { onSelectOption(index) }, colors = RadioButtonDefaults.colors(AppTheme.colors.primary))
                // The amount is in hundredths: 1050 / 100.0 formats as "10.50". Locale.ROOT keeps
                // the decimal separator a dot in every device locale.
                AppText(text = String.format(java.util.Locale.ROOT, "%.2f", option.amount / 100.0))
            }
        }
        // The button is disabled while isTopUpInProgress, so a second tap cannot start another
        // top-up; close stays enabled throughout.
        AppButton(onClick = onTopUp, modifier = Modifier.fillMaxWidth(), text = localized.translate("wallet.topup.button"), enabled = !isTopUpInProgress)
        AppButton(onClick = onClose, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), text = localized.translate("wallet.topup.close"))
    }
}
