package tormevan.app.ui.screens.zoneinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tormevan.app.data.map.ZoneEntity

/**
 * The zone info sheet: its strings, the zone of the route argument (the sharing home hands the
 * sheet its zone directly, so there the argument is absent) and the work-hours text.
 */
class ZoneInfoViewModel(
    val localizationRepository: AppConfigFetcher,
    val navigator: NavigationController,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** Read on first use from the route's JSON argument (the route's sheet only). */
    val args: StateFlow<ZoneInfoArgs> by lazy {
        MutableStateFlow(
            Moshi.Builder().build().adapter(ZoneInfoArgs::class.java).fromJson(
                RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"))
            )!!
        )
    }

    /**
     * The zone's local time ("HH:mm") at which it next closes, when it is open now, or next
     * opens, when it is closed; "" when it has no work hours.
     */
    suspend fun fetchWorkHours(args: ZoneInfoArgs): String {
        val hours = args.workingHours.orEmpty().filter { it.size >= 2 }
        if (hours.isEmpty()) return ""
        val now = Instant.now()
        val secondsOfWeek = ZoneEntity.secondsSinceWeekStart(args.timezone, now)
        val open = hours.firstOrNull { it[0] <= secondsOfWeek && secondsOfWeek < it[1] }
        // A window already over this week opens again a week (604800 s) later.
        val untilChange = open?.let { it[1] - secondsOfWeek }
            ?: hours.minOf { if (it[0] > secondsOfWeek) it[0] - secondsOfWeek else it[0] + 604800 - secondsOfWeek }
        return now.plusSeconds(untilChange.toLong()).atZone(ZoneId.of(args.timezone))
            .format(DateTimeFormatter.ofPattern("HH:mm"))
    }
}
