package scheduling

/**
 * The taxi calendar's choice for a scheduled ride: a date and a time, each with the label shown and
 * the value sent with the taxi classes request.
 */
data class ScheduleSelection(val date: Option?, val time: Option?) : java.io.Serializable {
    data class Option(val label: String, val value: String) : java.io.Serializable
}
