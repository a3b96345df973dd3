/*
 * Preview that ignores its back stack entry and shows the update dialog.
 */
package app.mandatoryupdate.screen

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

val mandatoryUpdatePreview: @Composable (NavBackStackEntry) -> Unit = {
    showUpdateDialog()
}
