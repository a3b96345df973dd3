package aw

import java.time.LocalDate

/**
 * One month of the rental calendar: the first day that can be picked in it ([start], today in the
 * current month) and its last day ([end]).
 */
data class TimeRange(val start: LocalDate, val end: LocalDate)
