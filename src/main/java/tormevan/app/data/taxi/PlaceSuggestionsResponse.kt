/*
 * Answer holding the list of place suggestions.
 */
package tormevan.app.data.taxi

data class PlaceSuggestionsResponse(
    @JvmField val suggestions: List<PlaceSuggestion>
)
