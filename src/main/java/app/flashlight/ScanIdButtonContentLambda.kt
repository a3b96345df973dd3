/*
 * Exposes a column-scoped composable value that draws ScanIdButton and wires the retake callback
 * straight to its click.
 */
package app.flashlight

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scanid.ScanIdButton

val ScanIdButtonContentLambda: @Composable androidx.compose.foundation.layout.ColumnScope.(
    onRetake: () -> Unit
) -> Unit = { onRetake ->
    ScanIdButton(onClick = onRetake)
}
