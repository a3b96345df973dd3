package tormevan.app.data.taxi

/** A day the taxi calendar offers: the [title] shown and the [value] sent with the classes and ride requests. */
data class ScheduledDate(
    val title: String,
    val value: String,
)
