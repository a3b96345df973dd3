/*
 * Decodes the route argument into RentalDates. loadItems then builds three month ranges and turns
 * the sheet's dates into day picks and time indexes within a single State. The handlers replace
 * that State through copy, which keeps items and step. onConfirm rebuilds date-times from the
 * picks and indexes. State is one immutable snapshot held in a MutableStateFlow that the screen
 * collects.
 */
package tormevan.app.ui.screens.rentalcalendar

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.localization.LocalizedStrings
import app.prefs.AppInfoProvider
import app.ui3.NavRoute
import app.ui3.NavigationController
import aw.TimeRange
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import rentalhome.RentalDates
import settings.RiderSettingsRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The rental calendar (route calendarRoute/{argumentPlaceholder}, the booking sheet's dates as
 * JSON): the months from today on, the pickup and return day and time. A first tap picks the pickup
 * day, the next the return day, a tap after that starts again. Confirm is enabled only when the
 * return is after the pickup; it pops back to home with the dates as RentalCalendarResult.
 */
class CalendarViewModel(
    savedStateHandle: SavedStateHandle,
    private val settingsRepository: RiderSettingsRepository,
    private val appInfoProvider: AppInfoProvider,
    private val navigator: NavigationController,
    appConfigFetcher: AppConfigFetcher,
) : ViewModel() {

    /**
     * A pick is a day of the month as text, paired with the TimeRange of its month. The indexes
     * count steps of step minutes from midnight.
     */
    class State(
        @JvmField val items: List<TimeRange> = emptyList(),
        val pickup: Pair<String, TimeRange>? = null,
        val ret: Pair<String, TimeRange>? = null,
        val pickupIndex: Int = 0,
        val returnIndex: Int = 0,
        val step: Int = 0,
    ) {
        /**
         * For example, pick "15" with index 20 and a step of 30 gives the 15th of the range's
         * month at 10:00, since 20 × 30 = 600 minutes.
         */
        private fun at(day: Pair<String, TimeRange>, index: Int): LocalDateTime =
            day.second.start.withDayOfMonth(day.first.toInt()).atStartOfDay().plusMinutes((index * step).toLong())

        fun pickupTime(): LocalDateTime? = pickup?.let { at(it, pickupIndex) }

        fun returnTime(): LocalDateTime? = ret?.let { at(it, returnIndex) }

        /**
         * False until both picks exist. Equal pickup and return times also give false.
         */
        val confirmEnabled: Boolean
            get() {
                val start = pickupTime() ?: return false
                val end = returnTime() ?: return false
                return end.isAfter(start)
            }

        /**
         * Keeps items and step, so only the picks and indexes can change after loading.
         */
        fun copy(
            pickup: Pair<String, TimeRange>? = this.pickup,
            ret: Pair<String, TimeRange>? = this.ret,
            pickupIndex: Int = this.pickupIndex,
            returnIndex: Int = this.returnIndex,
        ) = State(items, pickup, ret, pickupIndex, returnIndex, step)
    }

    /**
     * Throws when the route has no argument. The !! fails if the JSON decodes to null.
     */
    private val dates: RentalDates = adapter.fromJson(
        RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"))
    )!!

    /**
     * Holds no months and a step of 0 until loadItems replaces it.
     */
    private val state = MutableStateFlow(State())
    val stateFlow: StateFlow<State> = state

    val strings: StateFlow<LocalizedStrings> = appConfigFetcher.localizedStrings()

    init {
        viewModelScope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> CalendarStartup(this@CalendarViewModel, null).invoke(this, continuation) }
        }
    }

    /** The months from today's (server time) to two months on, and the sheet's dates as the pick. */
    suspend fun loadItems() {
        // Suspends until the settings hold a non-null value, then takes the first one.
        val step = settingsRepository.riderSettings().filterNotNull().first().rentalTimeStepMinutes
        val today = appInfoProvider.serverTime().first().toLocalDate()
        // Builds three ranges: the current month from today to its last day, then the next two
        // months in full. For example, today being the 20th of a 30-day month gives 20..30 for the
        // first range.
        val items = (0L..2L).map { months ->
            val month = today.plusMonths(months)
            TimeRange(if (months == 0L) today else month.withDayOfMonth(1), month.withDayOfMonth(month.lengthOfMonth()))
        }
        // Maps an ISO date-time text to its pick and time index. Empty text, or a month outside
        // the three ranges, gives null. For example, 14:45 with a step of 15 gives (14 × 60 + 45)
        // / 15 = 59. Integer division also sends 14:50 to 59.
        fun day(text: String): Pair<Pair<String, TimeRange>, Int>? {
            if (text.isEmpty()) return null
            val time = LocalDateTime.parse(text)
            // A range is matched by the first day of its month.
            val range = items.firstOrNull { it.start.withDayOfMonth(1) == time.toLocalDate().withDayOfMonth(1) } ?: return null
            return (time.dayOfMonth.toString() to range) to (time.hour * 60 + time.minute) / step
        }
        val start = day(dates.start)
        val end = day(dates.end)
        // A missing pick leaves that index at 0.
        state.value = State(items, start?.first, end?.first, start?.second ?: 0, end?.second ?: 0, step)
    }

    fun onDaySelected(day: String, range: TimeRange) {
        val current = state.value
        // The first tap, or a tap when both picks are set, starts over with a new pickup and
        // clears the return. Otherwise the tap sets the return, even when it is earlier than the
        // pickup; confirmEnabled then stays false.
        state.value = if (current.pickup == null || current.ret != null) current.copy(pickup = day to range, ret = null)
        else current.copy(ret = day to range)
    }

    fun onPickupTime(index: Int) {
        state.value = state.value.copy(pickupIndex = index)
    }

    fun onReturnTime(index: Int) {
        state.value = state.value.copy(returnIndex = index)
    }

    fun onBack() {
        navigator.navigate(NavRoute.NavigateUp)
    }

    fun onConfirm() {
        val current = state.value
        // This check also guarantees that both times below are non-null.
        if (!current.confirmEnabled) return
        // Writes ISO local date-times, the same form that day() parses.
        val result = RentalDates(
            current.pickupTime()!!.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
            current.returnTime()!!.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        )
        // Sends the result under the name RentalCalendarResult.
        navigator.navigate(
            NavRoute.NavRouteOptions(ROUTE, true, NavRoute.NavArgument(result, "RentalCalendarResult", null), false)
        )
    }

    companion object {
        const val ROUTE = "calendarRoute/{argumentPlaceholder}"

        /**
         * route() and the view model use this same adapter together with RouteEncoder, so the JSON
         * written for the route is read back the same way.
         */
        private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(RentalDates::class.java)

        /** The calendar's route for the booking sheet's [dates]. */
        fun route(dates: RentalDates): String = ROUTE.replace("{argumentPlaceholder}", RouteEncoder.encode(adapter.toJson(dates)))
    }
}
