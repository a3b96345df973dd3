package tormevan.app.data.taxi

/**
 * carColor is a hex colour without '#'.
 */
data class Driver(
    val name: String,
    val phone: String,
    val photoUrl: String?,
    val carModel: String,
    val carColor: String,
    val plateNumber: String
)
