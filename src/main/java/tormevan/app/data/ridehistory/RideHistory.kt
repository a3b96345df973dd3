package tormevan.app.data.ridehistory

data class RideHistory(
    val id: Int
)
