package tormevan.app.ui.screens.taxicalendar

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.localization.LocalizedStrings
import app.ui3.NavRoute
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import scheduling.ScheduleSelection
import tormevan.app.data.taxi.ScheduledDate
import tormevan.app.data.taxi.ScheduledTime

/** The days and times the taxi calendar offers (the taxi classes' scheduledData), its route argument. */
data class TaxiCalendarArgs(val dates: List<ScheduledDate>, val times: List<ScheduledTime>)

/**
 * The taxi calendar (route taxiCalendarRoute/{argumentPlaceholder}): a date wheel whose first entry is
 * "now" and, for a date, a time wheel. Choose pops back to home with the choice as TaxiCalendarResult
 * (no date and time for "now"); close pops without one.
 */
class TaxiCalendarViewModel(
    savedStateHandle: SavedStateHandle,
    val stringsProvider: AppConfigFetcher,
    private val navigator: NavigationController,
) : ViewModel() {

    val args: TaxiCalendarArgs = adapter.fromJson(
        RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"))
    )!!

    private val dateIndex = MutableStateFlow(0)
    val selectedDateIndex: StateFlow<Int> = dateIndex
    private val timeIndex = MutableStateFlow(0)
    val selectedTimeIndex: StateFlow<Int> = timeIndex

    fun onDateSelected(index: Int) {
        dateIndex.value = index
    }

    fun onTimeSelected(index: Int) {
        timeIndex.value = index
    }

    fun onCloseButtonClick() {
        navigator.navigate(NavRoute.NavigateUp)
    }

    fun onChooseButtonClick() {
        val date = args.dates.getOrNull(dateIndex.value - 1)
        val time = args.times.getOrNull(timeIndex.value)
        val choice = if (date == null || time == null) ScheduleSelection(null, null)
        else ScheduleSelection(ScheduleSelection.Option(date.title, date.value), ScheduleSelection.Option(time.text, time.value))
        navigator.navigate(NavRoute.NavRouteOptions(ROUTE, true, NavRoute.NavArgument(choice, "TaxiCalendarResult", null), false))
    }

    companion object {
        const val ROUTE = "taxiCalendarRoute/{argumentPlaceholder}"

        private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(TaxiCalendarArgs::class.java)

        /** The calendar's route for the offered [dates] and [times]. */
        fun route(dates: List<ScheduledDate>, times: List<ScheduledTime>): String =
            ROUTE.replace("{argumentPlaceholder}", RouteEncoder.encode(adapter.toJson(TaxiCalendarArgs(dates, times))))
    }
}

/** The screen's strings (the view model's strings provider). */
fun AppConfigFetcher.observeStrings(): StateFlow<LocalizedStrings> = localizedStrings()
