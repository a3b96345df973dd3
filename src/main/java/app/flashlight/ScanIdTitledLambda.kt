/*
 * Wraps ScanIdTitled as a composable value and forwards the title, subtitle and host click
 * callback unchanged.
 */
package app.flashlight

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scanid.ScanIdTitled

val ScanIdTitledLambda: @Composable (
    title: String,
    subtitle: String,
    onHostClick: () -> Unit
) -> Unit = { title, subtitle, onHostClick ->
    ScanIdTitled(
        title = title,
        subtitle = subtitle,
        onHostClick = onHostClick
    )
}
