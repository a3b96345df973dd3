/*
 * Shows ScanIdToggle inside a Column only while the preview is showing. The enabled flag passes
 * through as given, so a disabled toggle still appears while the preview shows.
 */
package app.flashlight

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scanid.ScanIdToggle

val ScanIdToggleLambda: @Composable androidx.compose.foundation.layout.ColumnScope.(
    isPreviewShowing: Boolean,
    onToggle: () -> Unit,
    enabled: Boolean
) -> Unit = { isPreviewShowing, onToggle, enabled ->
    if (isPreviewShowing) {
        ScanIdToggle(
            onToggle = onToggle,
            enabled = enabled
        )
    }

}
