/*
 * Failed join of a private fleet, with an optional message.
 */
package tormevan.app.data.user

data class JoinPrivateFleetResponseError(
    val message: String?
) : JoinPrivateFleetResponse
