/*
 * Converts RideHistoryDetailsArgs to and from a JSON object through Moshi. fromJson matches keys
 * against the options table, hands each value to the Int or String adapter and skips unknown keys.
 * Both fields are required, so a null value fails while reading and an absent key fails after the
 * object ends. toJson writes rideId and then controlFlow.
 */
package tormevan.app.ui.screens.ridehistorydetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RideHistoryDetailsArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RideHistoryDetailsArgs>() {
    /**
     * Positions 0 and 1 line up with the when branches in fromJson; reordering one without the
     * other swaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rideId",
            "controlFlow")

    private val rideIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "rideId")

    /**
     * Moshi's String adapter accepts JSON null, which is why the read at index 1 must check for
     * null itself.
     */
    private val controlFlowAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "controlFlow")

    override fun fromJson(reader: JsonReader): RideHistoryDetailsArgs {
        var rideId: Int? = null
        var controlFlow: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rideId = rideIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId", "rideId",
                        reader)

                // Rejects an explicit null, for example {"rideId":3,"controlFlow":null}, with
                // unexpectedNull.
                1 -> controlFlow = controlFlowAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "controlFlow", "controlFlow", reader)

            }
        }
        reader.endObject()
        // Absent keys are detected only here: {"rideId":3} throws missingProperty for controlFlow.
        return RideHistoryDetailsArgs(
                rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", reader),
                controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: RideHistoryDetailsArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rideId")
        rideIdAdapter.toJson(writer, value.rideId)
        writer.name("controlFlow")
        controlFlowAdapter.toJson(writer, value.controlFlow)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(RideHistoryDetailsArgs)") }
}
