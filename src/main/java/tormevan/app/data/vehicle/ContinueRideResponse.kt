package tormevan.app.data.vehicle

/**
 * Result of continuing a paused ride: ContinueRideResponseSuccess or ContinueRideResponseError.
 */
sealed interface ContinueRideResponse
