package tormevan.app.data.taxi

import android.os.SystemClock
import tormevan.app.data.map.Coordinates

/**
 * receivedAt is the elapsed-realtime moment the response was read; nextUpdateSeconds counts
 * from it.
 */
data class TaxiRideResponseSuccess(
    val defaultBanner: Boolean,
    val bannerText: String?,
    val nextUpdateSeconds: Long?,
    val ride: Ride?,
    val rideCode: String?,
    val receivedAt: Long = SystemClock.elapsedRealtime()
) : TaxiRideResponse {
    /** [title] is what the ride cost, [subtitle] its details (both shown on its rating). */
    data class Ride(
        val id: Int,
        val status: RideStatus,
        val searchProgress: Int,
        val places: List<RidePlace>,
        val title: String,
        val subtitle: String,
        val details: String?,
        val driver: Driver?,
        val currentStop: Int?,
        val route: List<List<Double>>?
    )

    data class RidePlace(
        val location: Coordinates,
        val address: String
    )
}
