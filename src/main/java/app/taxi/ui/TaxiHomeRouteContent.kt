package app.taxi.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel

/**
 * Wrapper that provides route-scoped ViewModel and renders [TaxiHomeScreen].
 */
class TaxiHomeRouteContent(
    savedStateHolder: NavHostController,
) {
    private val savedStateHolder: NavController = savedStateHolder

    @Composable
    operator fun invoke(
        contentScope: AnimatedContentScope,
        navEntry: NavBackStackEntry,
    ) {
        // Keyed on navEntry, so the "homeRoute" lookup runs again only when the entry changes, not
        // on each recomposition. The cast fails if getBackStackEntry returns anything but a NavBackStackEntry.
        val savedStateHolderWrapper = remember(navEntry) {
            savedStateHolder.getBackStackEntry("homeRoute")
        } as NavBackStackEntry
        val factory = HiltViewModelFactory(LocalContext.current, savedStateHolderWrapper)
        val viewModel = viewModel(
            TaxiHomeViewModel::class.java,
            savedStateHolderWrapper,
            factory = factory,
        ) as TaxiHomeViewModel
        TaxiHomeScreen(viewModel = viewModel)
    }
}
