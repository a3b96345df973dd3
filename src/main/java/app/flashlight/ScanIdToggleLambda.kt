package app.flashlight

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scanid.ScanIdToggle

val ScanIdToggleLambda: @Composable p1.r_2.(
    isPreviewShowing: Boolean,
    onToggle: () -> Unit,
    enabled: Boolean
) -> Unit = { isPreviewShowing, onToggle, enabled ->
    if (isPreviewShowing) {
        // Composed only while the preview shows; enabled is passed through even when false.
        ScanIdToggle(
            onToggle = onToggle,
            enabled = enabled
        )
    }

}
