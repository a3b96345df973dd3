package tormevan.app.data.taxi

/**
 * Result of the taxi classes request: TaxiClassesResponseSuccess or TaxiClassesResponseError.
 */
sealed interface TaxiClassesResult
