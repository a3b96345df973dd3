/*
 * Subscribes the end ride route to API error navigation results in the scope it is given, handing
 * each result to ApiErrorResultHandler with the view model.
 */
package tormevan.app.ui.screens.endride

import endridehandlers.ApiErrorResultHandler
import kotlinx.coroutines.CoroutineScope
import app.navigation.NavigationResultKey
import app.navigation.observeResult

class NavigationEffect(private val model: EndRideViewModel) {
    operator fun invoke(scope: CoroutineScope) {
        val router = model.navigator.handle("endRideRoute/{argumentPlaceholder}")
        router.observeResult(NavigationResultKey.ApiErrorNavigationResult, scope, ApiErrorResultHandler(model, null))
    }
}
