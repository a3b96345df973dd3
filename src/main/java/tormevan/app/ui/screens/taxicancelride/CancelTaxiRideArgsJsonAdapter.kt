/*
 * Converts CancelTaxiRideArgs to and from a JSON object holding a single rideId field. Reading
 * skips unknown names and fails if rideId is null or absent. Writing emits only that field and
 * rejects a null value.
 */
package tormevan.app.ui.screens.taxicancelride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelTaxiRideArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancelTaxiRideArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rideId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rideId")

  public override fun fromJson(reader: JsonReader): CancelTaxiRideArgs {
    var rideId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for rideId and -1 for any other name; a repeated rideId keeps the last
      // value.
      when (reader.selectName(options)) {
        0 -> rideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId", "rideId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CancelTaxiRideArgs(
        rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CancelTaxiRideArgs?) {
    // Nullable values need the nullSafe wrapper, which handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rideId")
    intAdapter.toJson(writer, value_.rideId)
    writer.endObject()
  }

  /**
   * The label is exactly 40 characters (21 + 18 + 1), matching the capacity given to buildString.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CancelTaxiRideArgs").append(')') }
}
