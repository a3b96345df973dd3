package tormevan.app.ui.screens.ridehistorylist

import com.squareup.moshi.JsonClass

/** The ride history list's argument: the control flow whose rides it lists (null: none chosen). */
@JsonClass(generateAdapter = true)
data class RideHistoryListArgs(
    val controlFlow: String?
)
