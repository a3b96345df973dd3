/*
 * Converts ReservationArgs to and from a JSON object with Moshi. The options table gives each
 * known key an index that fromJson matches through selectName, sending each value to the adapter
 * built for its type, while unknown keys are skipped. toJson writes all three keys in a fixed
 * order and refuses a null ReservationArgs.
 */
package tormevan.app.ui.screens.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReservationArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReservationArgs>() {
    /**
     * Index order here must match the when branches in fromJson: 0 vehicleId, 1 vehicleName, 2
     * reservationMinutes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicleId",
            "vehicleName", "reservationMinutes")

    private val vehicleIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "vehicleId")

    private val vehicleNameAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "vehicleName")

    /**
     * Uses the boxed Integer type, whose Moshi adapter is null-safe, so a JSON null decodes to
     * null instead of failing.
     */
    private val reservationMinutesAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "reservationMinutes")

    override fun fromJson(reader: JsonReader): ReservationArgs {
        var vehicleId: Int? = null
        var reservationMinutes: Int? = null
        var vehicleName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result is rejected here, separately from the absent-key error raised when
                // the object is built.
                0 -> vehicleId = vehicleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
                        "vehicleId", reader)

                // No null check, so a JSON null and a missing key both leave vehicleName null.
                1 -> vehicleName = vehicleNameAdapter.fromJson(reader)
                2 -> reservationMinutes = reservationMinutesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent vehicleId throws missingProperty, and the two nullable fields default to null;
        // for example {"vehicleId":7} gives ReservationArgs(7, null, null).
        return ReservationArgs(
                vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
                reservationMinutes = reservationMinutes,
                vehicleName = vehicleName
                )
    }

    override fun toJson(writer: JsonWriter, value: ReservationArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicleId")
        vehicleIdAdapter.toJson(writer, value.vehicleId)
        writer.name("vehicleName")
        // A null vehicleName goes through Moshi's null-safe String adapter and is written as a
        // JSON null.
        vehicleNameAdapter.toJson(writer, value.vehicleName)
        writer.name("reservationMinutes")
        reservationMinutesAdapter.toJson(writer, value.reservationMinutes)
        writer.endObject()
    }

    /**
     * Capacity 37 equals the length of the fixed string.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ReservationArgs)") }
}
