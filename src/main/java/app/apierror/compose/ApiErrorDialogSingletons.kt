package app.apierror.compose

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Composable content that shows `ApiErrorDialog` with its default view model.
object ApiErrorDialogSingletons {
    /**
     * Ignores its NavBackStackEntry argument, and the view model comes from hiltViewModel().
     */
    val previewContent: @Composable (NavBackStackEntry) -> Unit = {
        ApiErrorDialog()
    }
}
