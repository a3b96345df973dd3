/*
 * An address suggestion: its name, place id and coordinates.
 */
package tormevan.app.data.taxi

data class PlaceSuggestion(
    val name: String,
    val placeId: String,
    val latitude: Double,
    val longitude: Double
)
