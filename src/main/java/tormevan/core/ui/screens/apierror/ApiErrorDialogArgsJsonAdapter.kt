/*
 * Converts [ApiErrorDialogArgs] to and from the JSON that travels in the route, without
 * reflection. [fromJson] matches each key to an index in a name table, fills local copies seeded
 * from a default instance and builds the args in one constructor call, with the nested icon read
 * by [readIcon]. [toJson] writes every field in the same order.
 */
package tormevan.core.ui.screens.apierror

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi adapter of [ApiErrorDialogArgs]; an absent name keeps the constructor default. */
class ApiErrorDialogArgsJsonAdapter(
    @Suppress("UNUSED_PARAMETER") moshi: Moshi,
) : JsonAdapter<ApiErrorDialogArgs>() {
    /**
     * Order matters here, because each name's index is the branch number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message", "messageKey", "subtitle", "title", "titleKey", "subtitleKey", "description",
        "emoji", "code", "icon", "cancelable",
    )
    private val iconOptions: JsonReader.Options = JsonReader.Options.of("text", "color", "background")

    override fun toString(): String = "GeneratedJsonAdapter(ApiErrorDialogArgs)"

    override fun fromJson(reader: JsonReader): ApiErrorDialogArgs {
        val defaults = ApiErrorDialogArgs()
        var message = defaults.message
        var messageKey = defaults.messageKey
        var subtitle = defaults.subtitle
        var title = defaults.title
        var titleKey = defaults.titleKey
        var subtitleKey = defaults.subtitleKey
        var description = defaults.description
        var emoji = defaults.emoji
        var code = defaults.code
        var icon = defaults.icon
        var cancelable = defaults.cancelable
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = reader.nextStringOrNull()
                1 -> messageKey = reader.nextStringOrNull()
                2 -> subtitle = reader.nextStringOrNull()
                3 -> title = reader.nextStringOrNull()
                4 -> titleKey = reader.nextStringOrNull()
                5 -> subtitleKey = reader.nextStringOrNull()
                6 -> description = reader.nextStringOrNull()
                7 -> emoji = reader.nextStringOrNull()
                // Since code and cancelable are not nullable, a JSON null or a wrong kind of value
                // here throws JsonDataException; for example, "code": 1.5 fails.
                8 -> code = reader.nextInt()
                9 -> icon = readIcon(reader)
                10 -> cancelable = reader.nextBoolean()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the constructor's parameters.
        return ApiErrorDialogArgs(
            message, messageKey, subtitle, title, titleKey, subtitleKey, description, emoji, code,
            icon, cancelable,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiErrorDialogArgs?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Moshi writes null values as JSON null only when the writer serializes nulls; otherwise
        // it drops the name along with the value.
        writer.name("message").value(value.message)
        writer.name("messageKey").value(value.messageKey)
        writer.name("subtitle").value(value.subtitle)
        writer.name("title").value(value.title)
        writer.name("titleKey").value(value.titleKey)
        writer.name("subtitleKey").value(value.subtitleKey)
        writer.name("description").value(value.description)
        writer.name("emoji").value(value.emoji)
        writer.name("code").value(value.code.toLong())
        writer.name("icon")
        val icon = value.icon
        if (icon == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("text").value(icon.text)
            writer.name("color").value(icon.color)
            writer.name("background").value(icon.background)
            writer.endObject()
        }
        writer.name("cancelable").value(value.cancelable)
        writer.endObject()
    }

    private fun readIcon(reader: JsonReader): ApiErrorDialogArgs.Icon? {
        // A JSON null icon yields null; any other token must be an object.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var text: String? = null
        var color: Long? = null
        var background: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(iconOptions)) {
                // nextString throws on a null text, so both a null text and a missing text fail.
                0 -> text = reader.nextString()
                // The colours accept null or a whole number, and packed ARGB values beyond the Int
                // range fit in the Long.
                1 -> color = reader.nextLongOrNull()
                2 -> background = reader.nextLongOrNull()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing text throws with the reader's path in the message, because Icon.text is not
        // nullable.
        return ApiErrorDialogArgs.Icon(text ?: throw com.squareup.moshi.JsonDataException("Required value 'text' missing at ${reader.path}"), color, background)
    }

    /**
     * Consumes a JSON null as null instead of letting nextString throw on it.
     */
    private fun JsonReader.nextStringOrNull(): String? =
        if (peek() == JsonReader.Token.NULL) nextNull() else nextString()

    private fun JsonReader.nextLongOrNull(): Long? =
        if (peek() == JsonReader.Token.NULL) nextNull() else nextLong()
}
