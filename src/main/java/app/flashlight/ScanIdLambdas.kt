/*
 * Wraps ScanIdContent as navigation destination content; the AnimatedContentScope and back stack
 * entry it receives are ignored.
 */
package app.flashlight

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scanid.ScanIdContent

object ScanIdLambdas {
    val contentLambda: @Composable (androidx.compose.animation.AnimatedContentScope, androidx.navigation.NavBackStackEntry) -> Unit = { scope, entry ->
        ScanIdContent()
    }
}
