package app.areapicker

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry

object AreaPickerLambdas {
    /**
     * Both the content scope and the nav entry are ignored here.
     */
    val previewLambda: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ -> AreaPickerScreen() }
}
