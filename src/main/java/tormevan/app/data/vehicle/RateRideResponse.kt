/*
 * Answer of rating a ride: a nullable status number.
 */
package tormevan.app.data.vehicle

data class RateRideResponse(
    val status: Int?
)
