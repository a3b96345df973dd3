package app.ui.taxicancel

import androidx.compose.runtime.Composable
import k6.i_2

internal object ComposableSingletonsCancelDialog {
    /**
     * Built once and reused. It calls the dialog with its default model, so a ViewModelStoreOwner
     * must be present.
     */
    val cancelDialogPreview: @Composable (i_2) -> Unit = {
        CancelTaxiBookingDialog()
    }
}
