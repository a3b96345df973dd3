/*
 * Successful join of a private fleet: the fleets, which may be null, and a message.
 */
package tormevan.app.data.user

data class JoinPrivateFleetResponseSuccess(
    val fleets: List<Fleet>?,
    val message: String
) : JoinPrivateFleetResponse
