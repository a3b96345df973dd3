package app.ui.fleetjoin

import androidx.compose.runtime.Composable
import app.navigation.RouteEntry

object JoinFleetPreviews {

    /**
     * The route entry is ignored; the screen builds its default view model.
     */
    val previewContent: @Composable (RouteEntry) -> Unit = { JoinFleetScreen() }
}
