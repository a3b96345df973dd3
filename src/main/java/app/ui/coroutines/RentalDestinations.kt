package app.ui.coroutines

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import draviro.CarListScreen

/**
 * The rental destinations of the root graph, under the routes the rental home navigates to: the car
 * list (carListRoute, opened by "show available cars", popped with the chosen model).
 */
internal fun NavGraphBuilder.rentalDestinations() {
    composable("carListRoute/{argumentPlaceholder}") { CarListScreen(hiltViewModel()) }
}
