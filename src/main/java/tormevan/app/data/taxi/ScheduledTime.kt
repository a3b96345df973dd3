package tormevan.app.data.taxi

/** A time of day the taxi calendar offers: the [text] shown and the [value] sent with the classes and ride requests. */
data class ScheduledTime(
    val text: String,
    val value: String,
)
