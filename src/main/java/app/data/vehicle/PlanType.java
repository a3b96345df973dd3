/*
 * Plan kinds for vehicle JSON; Moshi maps SIMPLE and EXTENDED to same-named strings, and entries
 * lists both.
 */
package app.data.vehicle;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@JsonClass(generateAdapter = false)
public enum PlanType {
    @Json(name = "SIMPLE")
    SIMPLE,
    @Json(name = "EXTENDED")
    EXTENDED;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

}
