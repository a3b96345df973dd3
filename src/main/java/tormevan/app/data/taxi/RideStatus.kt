package tormevan.app.data.taxi

/**
 * Callers test the positions of RideAccepted (3), DriverArrived (5) and RideStarted (6): keep the
 * order.
 */
enum class RideStatus {
    Unknown,
    RideRequested,
    NoDriverFound,
    RideAccepted,
    DriverArriving,
    DriverArrived,
    RideStarted,
    RideEnded,
    RideCanceled
}
