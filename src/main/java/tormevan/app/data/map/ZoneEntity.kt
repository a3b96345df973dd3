package tormevan.app.data.map

import com.google.android.gms.maps.model.LatLng
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import tormevan.core.data.map.ZoneBadge

/**
 * A map zone; also kept as the tag of its polygon. workHours holds [start, end) pairs in seconds
 * since the start of the week in the zone's timezone.
 */
data class ZoneEntity(
    val id: Int,
    val type: String,
    val timezone: String,
    val data: String? = null,
    val color: String? = null,
    val workHours: List<List<Int>> = emptyList(),
    val parkingLimits: List<ParkingLimit>? = null,
    override val vehicleTypes: List<String> = emptyList(),
    val badge: ZoneBadge? = null,
    val area: Area = Area(emptyList())
) : ZoneWithVehicleTypes {
    data class ParkingLimit(
        val vehicleType: String?,
        val limit: Int
    )

    data class Area(
        val coordinates: List<Coordinates>
    ) {
        fun points(): ArrayList<LatLng> = coordinates.mapTo(ArrayList()) { it.toLatLng() }
    }

    companion object {
        /**
         * Seconds from Monday 00:00 of the current week in timezone to now.
         */
        @JvmStatic
        fun secondsSinceWeekStart(timezone: String, now: Instant): Int {
            val zoned = now.atZone(ZoneId.of(timezone))
            val weekStart = zoned.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            return ChronoUnit.SECONDS.between(weekStart, zoned).toInt()
        }
    }
}
