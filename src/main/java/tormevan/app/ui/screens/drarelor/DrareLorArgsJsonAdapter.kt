/*
 * Converts DrareLorArgs to and from a JSON object with the fields rideId and driverName. fromJson
 * accepts the names in any order and skips unknown ones, then builds the object only when both
 * fields were present and non-null. toJson writes both fields in a fixed order and refuses a null
 * value.
 */
package tormevan.app.ui.screens.drarelor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DrareLorArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DrareLorArgs>() {
  /**
   * The order of these names sets the index selectName returns: 0 for rideId and 1 for driverName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rideId", "driverName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rideId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "driverName")

  public override fun fromJson(reader: JsonReader): DrareLorArgs {
    var rideId: Int? = null
    var driverName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> rideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId", "rideId",
            reader)
        1 -> driverName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("driverName",
            "driverName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent field ends in a missingProperty error rather than a default value.
    return DrareLorArgs(
        rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", reader),
        driverName = driverName ?: throw Util.missingProperty("driverName", "driverName", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DrareLorArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rideId")
    intAdapter.toJson(writer, value_.rideId)
    writer.name("driverName")
    stringAdapter.toJson(writer, value_.driverName)
    writer.endObject()
  }

  /**
   * Capacity 40 only presizes the builder; this label is 34 characters long.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DrareLorArgs").append(')') }
}
