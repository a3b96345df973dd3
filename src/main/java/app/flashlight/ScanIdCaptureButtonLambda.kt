/*
 * Wraps ScanIdCaptureButton as a composable value that takes one click callback.
 */
package app.flashlight

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scanid.ScanIdCaptureButton

/**
 * The type names the parameter onClick, and it is forwarded as onTakePhoto.
 */
val ScanIdCaptureButtonLambda: @Composable (onClick: () -> Unit) -> Unit = { onTakePhoto ->
    ScanIdCaptureButton(onTakePhoto = onTakePhoto)
}
