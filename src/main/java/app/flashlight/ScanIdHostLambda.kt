/*
 * Exposes the ScanIdScreenPreview composable as a value and forwards width and height in that
 * order.
 */
package app.flashlight

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scanid.ScanIdScreenPreview

val ScanIdHostLambda: @Composable (width: Int, height: Int) -> Unit = { width, height ->
    ScanIdScreenPreview(width, height)
}
