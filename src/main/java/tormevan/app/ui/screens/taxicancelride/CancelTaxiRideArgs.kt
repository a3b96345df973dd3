/*
 * Data holder for the id of the ride this screen works on.
 */
package tormevan.app.ui.screens.taxicancelride

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelTaxiRideArgs(
    val rideId: Int
)
