package tormevan.app.data.taxi

data class ScheduledTime(
    val text: String
)
