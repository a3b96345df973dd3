/*
 * Holds navigation content that shows the join-fleet screen and ignores the back-stack entry it is
 * given.
 */
package app.ui.fleetjoin

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object JoinFleetPreviews {

    val previewContent: @Composable (NavBackStackEntry) -> Unit = { JoinFleetScreen() }
}
