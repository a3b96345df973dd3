/*
 * Wraps the cancel dialog as a navigation-entry composable that ignores the entry it receives.
 */
package app.ui.taxicancel

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object ComposableSingletonsCancelDialog {
    val cancelDialogPreview: @Composable (NavBackStackEntry) -> Unit = {
        CancelTaxiBookingDialog()
    }
}
