/*
 * A subscription area: an optional id and a display name.
 */
package tormevan.app.data.subscription

data class Area(
    val id: Int?,
    val name: String
)
