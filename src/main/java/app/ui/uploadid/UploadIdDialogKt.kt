/*
 * Shows an alert dialog asking the user to upload an identity document. The view model only
 * supplies localized texts, while the confirm and dismiss actions come from the caller.
 */
package app.ui.uploadid

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anchored.AlertDialogContent
import app.ui.base.rememberString
import tormevan.app.ui.screens.registration.uploadid.UploadIdViewModel

/**
 * Without an explicit model, the view model is resolved from the current ViewModelStoreOwner, and
 * the call throws via error when none exists.
 */
@Composable
fun UploadIdDialog(
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
    model: UploadIdViewModel = viewModel(
        UploadIdViewModel::class.java,
        LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    ),
) {
    // Lifecycle-aware collection means a new strings emission recomposes and refreshes all four
    // labels.
    val strings by model.localization.strings().collectAsStateWithLifecycle()
    val title = rememberString(strings, "document.alert.title")
    val description = rememberString(strings, "document.alert.description")
    val confirmButton = rememberString(strings, "upload.document.button")
    val dismissButton = rememberString(strings, "close.button")
    // Android 12L and newer get the ID card emoji, older releases a bookmark
    val emoji = remember {
        // SDK_INT cannot change while the app runs, so remember with no keys evaluates this choice
        // only once.
        if (Build.VERSION.SDK_INT >= 32) "\uD83E\uDEAA" else "\uD83D\uDD16"
    }

    // Tapping outside and the close button share onDismissRequest. primaryColor and primaryEnabled
    // are left unset, so the confirm button has no loading gate here.
    AlertDialogContent(
        onDismissRequest = onDismissRequest,
        icon = emoji,
        title = title,
        message = description,
        secondaryText = dismissButton,
        onSecondary = onDismissRequest,
        primaryText = confirmButton,
        onPrimary = onConfirm,
    )
}
