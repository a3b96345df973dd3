/*
 * Converts TaxiWhereToGoArgs to and from a JSON object with a single maxExtraWaypoints integer.
 * Reading ignores unknown names, keeps the last value of a repeated key and fails when the field
 * is null or missing. Writing emits only that field.
 */
package tormevan.app.ui.screens.taxiwheretogo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxiWhereToGoArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaxiWhereToGoArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("maxExtraWaypoints")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxExtraWaypoints")

  public override fun fromJson(reader: JsonReader): TaxiWhereToGoArgs {
    var maxExtraWaypoints: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws unexpectedNull instead of leaving the field unset.
        0 -> maxExtraWaypoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxExtraWaypoints", "maxExtraWaypoints", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TaxiWhereToGoArgs(
        maxExtraWaypoints = maxExtraWaypoints ?: throw Util.missingProperty("maxExtraWaypoints",
            "maxExtraWaypoints", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TaxiWhereToGoArgs?) {
    // Nullable values must go through nullSafe; passing null directly throws here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxExtraWaypoints")
    intAdapter.toJson(writer, value_.maxExtraWaypoints)
    writer.endObject()
  }

  /**
   * Capacity 39 equals the label length: 21 + 17 + 1 characters.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TaxiWhereToGoArgs").append(')') }
}
