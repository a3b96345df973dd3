/*
 * Scheduled-rides answer: the rides, with an untyped error field beside them.
 */
package tormevan.app.data.taxi

data class TaxiScheduledRidesResponse(
    val error: Any?,
    val scheduledRides: List<ScheduledRide>
)
