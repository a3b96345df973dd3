package app.ui.coroutines

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import tormevan.app.ui.screens.startride.StartRideArgs
import tormevan.app.ui.screens.startride.StartRideScreen

/**
 * The sharing ride destinations of the root graph, under the routes the code navigates to: the
 * start-ride tutorial with its unlock button (after the vehicle card starts a ride).
 */
internal fun NavGraphBuilder.sharingRideDestinations() {
    composable(StartRideArgs.ROUTE) { StartRideScreen() }
}
