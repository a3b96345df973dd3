/*
 * Moshi adapter for CorporateAccountArgs. fromJson reads fields by name and records in a bit mask
 * which parameters that have defaults were present. It then builds the object with the primary
 * constructor, or with the reflective defaults constructor when something was absent. toJson
 * writes both properties.
 */
package tormevan.app.ui.screens.corporateaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CorporateAccountArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CorporateAccountArgs>() {
  @Volatile
  private var constructorRef: Constructor<CorporateAccountArgs>? = null

  /**
   * The order fixes the indexes that selectName returns: 0 for controlFlow, 1 for
   * corporateAccountId and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("controlFlow",
      "corporateAccountId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "controlFlow")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "corporateAccountId")

  override fun toString(): String = "GeneratedJsonAdapter(CorporateAccountArgs)"

  override fun fromJson(reader: JsonReader): CorporateAccountArgs {
    var controlFlow: String? = null
    var corporateAccountId: Int? = null
    // All bits set means every parameter with a default is still missing; bit 1 belongs to
    // corporateAccountId.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for controlFlow fails here, while a missing key fails only after
        // the whole object has been read.
        0 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow",
            "controlFlow", reader)
        1 -> {
          corporateAccountId = intAdapter.fromJson(reader)
          // Clears the bit of corporateAccountId so its default is not applied
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if corporateAccountId was read, mask0 is -1 with bit 1 cleared, which is -3, so the
    // primary constructor is used; if it is absent, mask0 stays -1.
    if (mask0 == (1 shl 1).inv()) {
      return CorporateAccountArgs(
          controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader)
          ,
          corporateAccountId = corporateAccountId,
      )
    } else {
      // Absent parameters are filled in by the synthetic defaults constructor
      val localConstructor: Constructor<CorporateAccountArgs> = this.constructorRef
          ?: CorporateAccountArgs::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor lookup: the properties, then the mask that tells it which
      // defaults to apply, then null for the marker.
      return localConstructor.newInstance(
          controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
          corporateAccountId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CorporateAccountArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlFlow")
    stringAdapter.toJson(writer, value.controlFlow)
    writer.name("corporateAccountId")
    intAdapter.toJson(writer, value.corporateAccountId)
    writer.endObject()
  }
}
