/*
 * Navigation destination content that ignores its back-stack entry and shows
 * IdVerificationInProgressScreen.
 */
package app.ui.idverification

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal val previewContent: @Composable (NavBackStackEntry) -> Unit = {
    IdVerificationInProgressScreen()
}
