/*
 * Hand-written Moshi adapter for [MandatoryUpdateDialogArgs]. Reading walks the object's keys,
 * keeps the one it knows, skips the rest and then insists that the url was present; writing emits
 * the single field.
 */
package tormevan.core.ui.screens.mandatoryupdate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi adapter of [MandatoryUpdateDialogArgs]. */
class MandatoryUpdateDialogArgsJsonAdapter(
    @Suppress("UNUSED_PARAMETER") moshi: Moshi,
) : JsonAdapter<MandatoryUpdateDialogArgs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    override fun toString(): String = "GeneratedJsonAdapter(MandatoryUpdateDialogArgs)"

    override fun fromJson(reader: JsonReader): MandatoryUpdateDialogArgs {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // nextString throws JsonDataException on a JSON null url, before the missing-value
                // check is reached.
                0 -> url = reader.nextString()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing url fails with the reader's path in the message rather than building args with
        // no page to open.
        return MandatoryUpdateDialogArgs(url ?: throw JsonDataException("Required value 'url' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: MandatoryUpdateDialogArgs?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url").value(value.url)
        writer.endObject()
    }
}
