package aw

/** Builds the lazy list key of a calendar item from its bounds. */
object TimeRangeLabelFormatter : (Int, TimeRange) -> String {
    override fun invoke(index: Int, range: TimeRange): String {
        // Index is unused, so every range in one list needs a distinct start-end pair.
        return "${range.start}-${range.end}"
    }
}
