/*
 * Success answer of the taxi status request: active-ride and can-order flags.
 */
package tormevan.app.data.taxi

data class TaxiGetStatusResponseSuccess(
    val hasActiveRide: Boolean,
    val canOrder: Boolean
) : TaxiGetStatusResponse
