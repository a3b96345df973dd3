package tormevan.app.data.taxi

/**
 * Result of the ride request: TaxiRideResponseSuccess or TaxiRideResponseError.
 */
sealed interface TaxiRideResponse
