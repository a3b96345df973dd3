/*
 * Data holder for the ride id and driver name passed into this screen.
 */
package tormevan.app.ui.screens.drarelor

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrareLorArgs(
    val rideId: Int,
    val driverName: String
)
