/*
 * Error answer of the ride request: a nullable message and a code.
 */
package tormevan.app.data.taxi

data class TaxiRideResponseError(
    val message: String?,
    val code: Int
) : TaxiRideResponse
