/*
 * Reads and writes CancelReservationArgs as a JSON object holding one required Long,
 * reservationExpirationRealtime. fromJson loops over the object's keys, matches them against the
 * one-entry options table and skips everything else, and toJson writes the single key back. A
 * missing key, a null value or a null object passed to toJson each end in an exception.
 */
package tormevan.app.ui.screens.reservationcancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelReservationArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CancelReservationArgs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reservationExpirationRealtime")

    /**
     * Long::class.java is the primitive long type, so this adapter gets no null-safe wrapper.
     */
    private val reservationExpirationRealtimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "reservationExpirationRealtime")

    override fun fromJson(reader: JsonReader): CancelReservationArgs {
        var reservationExpirationRealtime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for an unknown key; the name and its whole value,
                    // even a nested object, are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> reservationExpirationRealtime =
                        reservationExpirationRealtimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationExpirationRealtime",
                                "reservationExpirationRealtime", reader)

            }
        }
        reader.endObject()
        // The field is checked only after endObject, so a key that never appeared throws
        // missingProperty with the reader's path; {"other":1} fails here, while
        // {"reservationExpirationRealtime":5000} gives CancelReservationArgs(5000).
        return CancelReservationArgs(
                reservationExpirationRealtime = reservationExpirationRealtime ?:
                        throw Util.missingProperty("reservationExpirationRealtime",
                                "reservationExpirationRealtime", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: CancelReservationArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reservationExpirationRealtime")
        reservationExpirationRealtimeAdapter.toJson(writer, value.reservationExpirationRealtime)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(CancelReservationArgs)") }
}
