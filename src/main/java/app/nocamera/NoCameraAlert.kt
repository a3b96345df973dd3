/*
 * Shows a no-camera alert dialog whose title, message and button text come from the view model's
 * localized string store.
 */
package app.nocamera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.anchored.AlertDialogContent
import app.ui.base.rememberString
import tormevan.app.ui.screens.camera.nocamera.NoCameraFoundViewModel

@Composable
fun showNoCameraAlert(
    model: NoCameraFoundViewModel = hiltViewModel(),
) {
    // Collecting as state recomposes the dialog whenever the localized strings emit a new store.
    val localizedValueStore = model.preferences.localizedStrings().collectAsState().value

    val title = localizedValueStore.rememberString("alert.camera.access.title")
    val message = localizedValueStore.rememberString("alert.no.camera.description")
    val prompt = localizedValueStore.rememberString("alert.ok")

    // Dismissing the dialog and pressing its single button both call onDismissRequest.
    AlertDialogContent(
        onDismissRequest = model::onDismissRequest,
        icon = "⚠️",
        title = title,
        message = message,
        primaryText = prompt,
        onPrimary = model::onDismissRequest,
    )
}
