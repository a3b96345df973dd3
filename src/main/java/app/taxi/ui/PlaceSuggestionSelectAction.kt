package app.taxi.ui

import tormevan.app.data.taxi.PlaceSuggestion

/**
 * Action that invokes a callback with a [PlaceSuggestion].
 */
class PlaceSuggestionSelectAction(
    private val onSelected: (PlaceSuggestion) -> Unit,
    private val suggestion: PlaceSuggestion,
) : () -> Unit {

    /**
     * Always reports the suggestion fixed at construction, not one chosen later.
     */
    override fun invoke() {
        onSelected(suggestion)
    }
}
