package app.places

import android.location.Location
import app.util2.RateRideTaxiRepository
import kotlin.coroutines.Continuation
import tormevan.app.data.taxi.PlaceSuggestionsResponse

/** The place suggestions for [query], near [location] when it is known. */
class FetchPlaceSuggestionsRequest(
    private val repository: RateRideTaxiRepository,
    private val query: String,
    private val location: Location?,
) : suspend () -> PlaceSuggestionsResponse {
    constructor(
        repository: RateRideTaxiRepository, query: String, location: Location?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(repository, query, location)

    override suspend fun invoke(): PlaceSuggestionsResponse =
        repository.api.placeSuggestions(query, location?.longitude, location?.latitude)
}

/** A 401 on the suggestions request: the session is over (the repository's collector logs out). */
class PlaceSuggestionsUnauthorizedHandler(private val repository: RateRideTaxiRepository) : suspend () -> Unit {
    constructor(repository: RateRideTaxiRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(repository)

    override suspend fun invoke() = repository.flowCollector.collect()
}
