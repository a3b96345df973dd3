package app.permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.anchored.AlertDialogContent
import app.localization.LocalizedStrings
import app.ui.base.rememberString
import tormevan.app.ui.screens.camera.nocamera.NoCameraFoundViewModel

/**
 * The camera permission was refused: asks whether to open the app settings. [onResult] gets true
 * for "open settings", false for "not now"; outside taps go to [onDismiss]. Its texts are the
 * app's strings, as the no-camera alert's.
 */
@Composable
fun PermissionDialog(
    onDismiss: () -> Unit,
    onResult: (Boolean) -> Unit,
    strings: LocalizedStrings = hiltViewModel<NoCameraFoundViewModel>().preferences.localizedStrings().collectAsState().value,
) {
    Dialog(onDismissRequest = onDismiss) {
        AlertDialogContent(
            onDismissRequest = onDismiss,
            title = rememberString(strings, "camera.permission.title"),
            message = rememberString(strings, "camera.permission.message"),
            primaryText = rememberString(strings, "camera.permission.settings"),
            onPrimary = { onResult(true) },
            secondaryText = rememberString(strings, "camera.permission.cancel"),
            onSecondary = { onResult(false) },
        )
    }
}
