/*
 * Route arguments for the ride history details screen; both fields are required.
 */
package tormevan.app.ui.screens.ridehistorydetails

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RideHistoryDetailsArgs(
    val rideId: Int,
    val controlFlow: String
)
