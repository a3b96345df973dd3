/*
 * Reads and writes [ErrorResponse] by hand with Moshi's streaming API. A name table is matched
 * against each key of the object, and the one known key goes through a nullable string adapter
 * taken from the given Moshi.
 */
package tormevan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  public override fun fromJson(reader: JsonReader): ErrorResponse {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in [options], or -1 for a name not in it; both a
      // missing "message" and a JSON null leave the message null.
      when (reader.selectName(options)) {
        0 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorResponse(message = message)
  }

  public override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')') }
}
