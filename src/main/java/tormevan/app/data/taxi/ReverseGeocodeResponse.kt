/*
 * Reverse-geocode answer; the address, name and place id may each be null.
 */
package tormevan.app.data.taxi

data class ReverseGeocodeResponse(
    @JvmField val address: String?,
    @JvmField val name: String?,
    @JvmField val placeId: String?
)
