package app.flashlight

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scanid.ScanIdContent

val ScanIdLambdas = object {
    // Both arguments are ignored, so every entry gets the same content.
    val contentLambda: @Composable (j1.p_2, k6.i_2) -> Unit = { scope, entry ->
        ScanIdContent()
    }
}
