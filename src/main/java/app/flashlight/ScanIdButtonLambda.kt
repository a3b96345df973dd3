/*
 * Wraps ScanIdButton as a composable value and passes the click callback through unchanged.
 */
package app.flashlight

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scanid.ScanIdButton

val ScanIdButtonLambda: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
    ScanIdButton(onClick = onClick)
}
