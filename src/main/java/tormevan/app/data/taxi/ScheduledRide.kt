/*
 * A scheduled taxi ride: its id, pickup date and both locations.
 */
package tormevan.app.data.taxi

data class ScheduledRide(
    val id: Int,
    val pickupDate: String,
    val pickupLocation: String,
    val dropoffLocation: String
)
