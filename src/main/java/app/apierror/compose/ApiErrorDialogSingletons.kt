package app.apierror.compose

import androidx.compose.runtime.Composable
import k6.i_2

// Composable content that shows `ApiErrorDialog` with its default view model.
object ApiErrorDialogSingletons {
    /**
     * Ignores its i_2 argument, and the view model comes from viewModel().
     */
    val previewContent: @Composable (i_2) -> Unit = {
        ApiErrorDialog()
    }
}
