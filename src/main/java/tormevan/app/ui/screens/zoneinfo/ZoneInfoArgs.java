package tormevan.app.ui.screens.zoneinfo;

import java.util.List;

/**
 * Route argument of the zone info sheet ("zoneInfoRoute/{argumentPlaceholder}", as JSON): the
 * zone's weekly work hours ([start, end) pairs in seconds since Monday 00:00), its id, type
 * ("ParkZone", "SpeedLimitZone", ...), timezone and the type's value (speed, bonus, price), if any.
 */
public final class ZoneInfoArgs {
    public final List<List<Integer>> workingHours;
    public final int id;
    public final String zoneType;
    public final String timezone;
    public final String value;

    public ZoneInfoArgs(List<List<Integer>> workingHours, int id, String zoneType, String timezone, String value) {
        this.workingHours = workingHours;
        this.id = id;
        this.zoneType = zoneType;
        this.timezone = timezone;
        this.value = value;
    }

    public List<List<Integer>> getWorkingHours() {
        return workingHours;
    }

    public int getId() {
        return id;
    }

    public String getZoneType() {
        return zoneType;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getValue() {
        return value;
    }
}
