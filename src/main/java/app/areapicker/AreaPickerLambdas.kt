/*
 * Holds a composable lambda that ignores its scope and entry and shows AreaPickerScreen.
 */
package app.areapicker

import androidx.compose.runtime.Composable
import app.navigation.NavEntry
import ui.animation.slide.ContentScope

object AreaPickerLambdas {
    val previewLambda: @Composable (ContentScope, NavEntry) -> Unit = { _, _ -> AreaPickerScreen() }
}
