package tormevan.app.data.user

/**
 * Result of joining a private fleet with an access code.
 */
sealed interface JoinPrivateFleetResponse
