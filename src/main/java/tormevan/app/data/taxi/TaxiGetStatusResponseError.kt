/*
 * Error answer of the taxi status request: a nullable message and a code.
 */
package tormevan.app.data.taxi

data class TaxiGetStatusResponseError(
    val message: String?,
    val code: Int
) : TaxiGetStatusResponse
