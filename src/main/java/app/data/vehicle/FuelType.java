/*
 * Fuel kinds for vehicle JSON; Moshi maps each constant to the identical uppercase string, and
 * entries holds all three values.
 */
package app.data.vehicle;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@JsonClass(generateAdapter = false)
public enum FuelType {
    @Json(name = "GASOLINE")
    GASOLINE,
    @Json(name = "ELECTRIC")
    ELECTRIC,
    @Json(name = "NONE")
    NONE;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

}
