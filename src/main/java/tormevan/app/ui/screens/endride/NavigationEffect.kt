package tormevan.app.ui.screens.endride

import endridehandlers.ApiErrorResultHandler
import kotlinx.coroutines.CoroutineScope
import navigation.NavigationResults
import navigationresults.NavigationResultType

class NavigationEffect(private val model: EndRideViewModel) {
    operator fun invoke(scope: CoroutineScope) {
        // The key is the route pattern with its literal placeholder, not a filled-in route.
        // Observation lasts as long as the given scope.
        val router = model.navigator.handle("endRideRoute/{argumentPlaceholder}")
        NavigationResults.observe(router, NavigationResultType.ApiErrorNavigationResult, scope, ApiErrorResultHandler(model, null))
    }
}
