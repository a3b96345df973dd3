/*
 * Shows the capture button inside a Column only while the preview is showing. When the flag is
 * false nothing is composed, so onTakePhoto has no button to fire it.
 */
package app.flashlight

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scanid.ScanIdCaptureButton

val ScanIdConditionalButtonLambda: @Composable androidx.compose.foundation.layout.ColumnScope.(
    isPreviewShowing: Boolean,
    onTakePhoto: () -> Unit
) -> Unit = { isPreviewShowing, onTakePhoto ->
    if (isPreviewShowing) {
        ScanIdCaptureButton(onTakePhoto = onTakePhoto)
    }
}
