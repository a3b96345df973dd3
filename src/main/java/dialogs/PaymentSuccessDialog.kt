/*
 * Shows a one-button dialog confirming a top-up, with the amount turned from cents into a decimal
 * string.
 */
package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.anchored.AppText
import app.localization.LocalizedStrings

/** The dialog after a top-up went through: the amount (in cents) paid and OK. */
@Composable
fun PaymentSuccessDialog(localized: LocalizedStrings, amount: Long, onDismissRequest: () -> Unit) {
    // Dismissing the dialog and tapping OK both call onDismissRequest. The amount is divided by
    // 100.0 and formatted in Locale.ROOT, so 1250 becomes "12.50" with a dot in any device locale.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onDismissRequest) { AppText(text = localized.translate("wallet.payment.success.ok")) } },
        text = { AppText(text = components.formatString(localized.translate("wallet.payment.success"), String.format(java.util.Locale.ROOT, "%.2f", amount / 100.0))) },
    )
}
