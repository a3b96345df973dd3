package tormevan.app.data.taxi

/**
 * Result of the taxi status request.
 */
sealed interface TaxiGetStatusResponse
