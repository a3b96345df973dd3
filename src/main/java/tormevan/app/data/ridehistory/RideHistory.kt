package tormevan.app.data.ridehistory

data class RideHistory(
    val id: Int,
    /** Where the ride's receipt file is downloaded from (relative to the API's base address). */
    val receiptUrl: String? = null
)
