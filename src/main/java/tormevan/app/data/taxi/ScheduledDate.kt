package tormevan.app.data.taxi

data class ScheduledDate(
    val title: String
)
