/*
 * Converts TutorialArgs to and from a JSON object with one required string field, controlFlow.
 * fromJson walks the object's names, matches each against options and reads the value through
 * stringAdapter. toJson writes that same single field. A null or absent controlFlow raises an
 * error instead of producing an object.
 */
package tormevan.app.ui.screens.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TutorialArgsJsonAdapter(moshi: Moshi) : JsonAdapter<TutorialArgs>() {
    val options: JsonReader.Options = JsonReader.Options.of("controlFlow")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "controlFlow")

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TutorialArgs)") }

    override fun fromJson(reader: JsonReader): TutorialArgs {
        var controlFlow: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, which is 0 for controlFlow, or
            // -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
            }
        }
        reader.endObject()
        // Reached after the object has closed; for example, {} fails here because controlFlow was
        // never read.
        return TutorialArgs(controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TutorialArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value_.controlFlow)
        writer.endObject()
    }
}
