/*
 * One page of ride history and whether another page follows.
 */
package tormevan.app.data.ridehistory

data class RideHistoryListResponse(
    val items: List<RideHistory>,
    val pagination: Pagination
) {
    data class Pagination(
        val hasNext: Boolean
    )
}
