package tormevan.app.data.taxi

/** The driver-info answer: the rows the driver screen lists. */
data class DriverInfoResponse(val items: List<InfoItem>)
