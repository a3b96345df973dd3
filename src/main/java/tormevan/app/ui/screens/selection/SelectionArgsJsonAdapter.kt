/*
 * Reads and writes SelectionArgs as JSON. fromJson reads the whole value into maps and lists first
 * and then builds the object from them. toJson writes the title, then the items, in order.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi adapter of [SelectionArgs]: {"title": …, "items": [{"id": …, "label": …}]}. */
class SelectionArgsJsonAdapter(
    @Suppress("UNUSED_PARAMETER") moshi: Moshi,
) : JsonAdapter<SelectionArgs>() {

    override fun toString(): String = "GeneratedJsonAdapter(SelectionArgs)"

    override fun fromJson(reader: JsonReader): SelectionArgs {
        // The whole value is consumed in one read. Anything other than an object fails with the
        // reader's path.
        val json = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("Expected an object at ${reader.path}")
        // A missing or non-list items value becomes an empty list. Each entry must be an object
        // with string id and label, or the casts throw instead of raising a JsonDataException.
        val items = (json["items"] as? List<*>).orEmpty().map { item ->
            val fields = item as Map<*, *>
            SelectionArgs.Item(fields["id"] as String, fields["label"] as String)
        }
        // Items are built before the title is checked, so a bad item fails first.
        return SelectionArgs(json["title"] as? String ?: throw JsonDataException("Required value 'title' missing"), items)
    }

    override fun toJson(writer: JsonWriter, value: SelectionArgs?) {
        // A null value is refused. The adapter must be wrapped with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title").value(value.title)
        writer.name("items").beginArray()
        value.items.forEach { writer.beginObject().name("id").value(it.id).name("label").value(it.label).endObject() }
        writer.endArray()
        writer.endObject()
    }
}
