/*
 * Writes and reads RideHistoryListArgs as a JSON object with the single key controlFlow. The
 * string itself goes through a nullable String adapter taken from the same Moshi.
 */
package tormevan.app.ui.screens.ridehistorylist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** The adapter Moshi finds by name for the @JsonClass(generateAdapter = true) args. */
class RideHistoryListArgsJsonAdapter(moshi: Moshi) : JsonAdapter<RideHistoryListArgs>() {

    /**
     * Lets selectName match the key by position: 0 for controlFlow and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("controlFlow")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "controlFlow")

    override fun toJson(writer: JsonWriter, value_: RideHistoryListArgs?) {
        // A null args object is refused. Only its field may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("controlFlow")
        nullableStringAdapter.toJson(writer, value_.controlFlow)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RideHistoryListArgs {
        // A missing key leaves controlFlow null. If the key appears twice, the last value wins.
        var controlFlow: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> controlFlow = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RideHistoryListArgs(controlFlow)
    }
}
