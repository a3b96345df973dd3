/*
 * Shows the given text through AppText, imported as Label, setting only the text.
 */
package app.paymentmethod.ui

import androidx.compose.runtime.Composable
import app.anchored.AppText as Label

@Composable
fun PaymentMethodTextLabel(text: String) {
    Label(text)
}
