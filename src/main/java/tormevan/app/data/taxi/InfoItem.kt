/*
 * One label and value row of the driver info screen.
 */
package tormevan.app.data.taxi

data class InfoItem(
    val label: String,
    val value: String
)
