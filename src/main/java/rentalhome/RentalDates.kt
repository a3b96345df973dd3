package rentalhome

import app.localization.LocalizedStrings
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Pickup and return time of a rental as ISO local date-times ("" until set). */
data class RentalDates(val start: String = "", val end: String = "") : java.io.Serializable {
    companion object {
        private val display = DateTimeFormatter.ofPattern("d MMM, HH:mm", Locale.ENGLISH)

        /** The date as the rental sheets show it; an empty date stays empty. */
        @JvmStatic
        fun format(dateStr: String, strings: LocalizedStrings): String =
            if (dateStr.isEmpty()) "" else LocalDateTime.parse(dateStr).format(display)
    }
}
