/*
 * A fleet, by id and name, as listed in User.fleets.
 */
package tormevan.app.data.user

data class Fleet(
    val id: Int,
    val name: String
)
