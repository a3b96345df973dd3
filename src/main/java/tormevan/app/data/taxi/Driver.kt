package tormevan.app.data.taxi

import tormevan.app.data.map.Coordinates

/**
 * carColor is a hex colour without '#'.
 */
data class Driver(
    val name: String,
    val phone: String,
    val photoUrl: String?,
    val carModel: String,
    val carColor: String,
    val plateNumber: String,
    /** Where the car is now, and its map icon. */
    val position: Coordinates? = null,
    val carIconUrl: String? = null
)
