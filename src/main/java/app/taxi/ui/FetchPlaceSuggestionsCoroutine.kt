package app.taxi.ui

import android.location.Location
import app.fetch.Fetcher
import kotlinx.coroutines.flow.first
import app.places.FetchPlaceSuggestionsRequest
import app.places.PlaceSuggestionsUnauthorizedHandler
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel

/**
 * Coroutine that fetches place suggestions for [query] near the current location.
 */
class FetchPlaceSuggestionsCoroutine(
    private val viewModel: TaxiWhereToGoViewModel,
    private val query: String,
) {
    suspend operator fun invoke(): Any? {
        val dispatcher = viewModel.dispatcher
        // Reads the location once, at call time; a null value is passed to the request as is.
        val location = viewModel.locationObserver.currentLocation.value as Location?
        val fetcher = Fetcher(
            fetchFn = FetchPlaceSuggestionsRequest(dispatcher, query, location, null),
            parser = dispatcher.parser,
            onUnauthorized = PlaceSuggestionsUnauthorizedHandler(dispatcher, null),
        )
        // Returns the first value the flow emits, typed Any?.
        return fetcher.flow.first()
    }
}
