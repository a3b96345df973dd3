/*
 * Shows FlashlightIconContent for the enabled state inside ScanIdLowerAction, which receives
 * onToggle as its click handler.
 */
package app.flashlight

import androidx.compose.runtime.Composable
import app.flashlight.FlashlightIconContent

@Composable
fun FlashlightToggleContent(
    onToggle: () -> Unit,
    enabled: Boolean,
) {
    ScanIdLowerAction(
        content = { FlashlightIconContent(enabled) },
        onClick = onToggle,
    )
}
