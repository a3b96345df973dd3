/*
 * Renders the taxi home screen for a navigation entry. It gets a TaxiHomeViewModel through a
 * holder and factory built from the saved-state holder passed in.
 */
package app.taxi.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.animation.slide.p_2
import k6.i0_2
import k6.i_2
import k6.l_2
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel

/**
 * Wrapper that provides route-scoped ViewModel and renders [TaxiHomeScreen].
 */
class TaxiHomeRouteContent(
    savedStateHolder: i0_2,
) {
    private val savedStateHolder: l_2 = savedStateHolder

    @Composable
    operator fun invoke(
        contentScope: p_2,
        navEntry: i_2,
    ) {
        // Keyed on navEntry, so the "homeRoute" lookup reruns only when the entry changes. Other
        // recompositions reuse the cached result.
        val savedStateHolderWrapper = remember(navEntry) {
            savedStateHolder.h("homeRoute")
        } as i_2
        val factory = b1.b_2.o(savedStateHolderWrapper)
        // Creates or fetches the model for TaxiHomeViewModel's class from the remembered holder
        // and its factory, then casts it.
        val viewModel = g6.h_2.c(
            TaxiHomeViewModel::class.java,
            savedStateHolderWrapper,
            factory,
        ) as TaxiHomeViewModel
        TaxiHomeScreen(viewModel = viewModel)
    }
}
