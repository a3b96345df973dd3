/*
 * Converts ScanCodeArgs to and from a JSON object with two boolean keys. fromJson reads each known
 * key and clears that key's mask bit. It then builds the object directly only when both keys were
 * present. Otherwise it uses the reflectively found defaults constructor, cached in
 * constructorRef, so the absent flags take their declared defaults. toJson always writes both
 * keys.
 */
package tormevan.app.ui.screens.codescan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ScanCodeArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ScanCodeArgs>() {
  /**
   * The index of each name here is the case number in fromJson's when, so isPromo is 0 and
   * isFromScanButton is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isPromo", "isFromScanButton")

  /**
   * A single boolean adapter reads and writes both keys.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPromo")

  @Volatile
  private var constructorRef: Constructor<ScanCodeArgs>? = null

  override fun fromJson(reader: JsonReader): ScanCodeArgs {
    var isPromo: Boolean? = false
    var isFromScanButton: Boolean? = false
    // Bit 0 marks isPromo and bit 1 marks isFromScanButton, and a set bit means the key is absent.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isPromo = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isPromo", "isPromo", reader)
          // This clears bit 0, so -1 becomes 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isFromScanButton = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isFromScanButton", "isFromScanButton", reader)
          // This clears bit 1. After both keys, 0xfffffffe and 0xfffffffd gives 0xfffffffc.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The two keys may come in either order. If only isPromo was read, the mask is 0xfffffffe,
    // which fails this check, so the constructor below defaults isFromScanButton.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ScanCodeArgs(
          isPromo = isPromo!!,
          isFromScanButton = isFromScanButton!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ScanCodeArgs> = this.constructorRef ?:
          ScanCodeArgs::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask's remaining set bits pick which passed values the constructor replaces by
      // defaults. The null fills the marker parameter.
      return localConstructor.newInstance(
          isPromo,
          isFromScanButton,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ScanCodeArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPromo")
    booleanAdapter.toJson(writer, value_.isPromo)
    writer.name("isFromScanButton")
    booleanAdapter.toJson(writer, value_.isFromScanButton)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ScanCodeArgs").append(')') }
}
