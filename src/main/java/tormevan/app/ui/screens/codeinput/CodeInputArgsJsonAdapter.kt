/*
 * Converts CodeInputArgs to and from a JSON object with one boolean key. fromJson reads the keys
 * it knows into locals and clears a mask bit for each one present. It then builds the object
 * directly when every key was seen, and otherwise through the defaults constructor, which is
 * looked up by reflection once and cached.
 */
package tormevan.app.ui.screens.codeinput

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class CodeInputArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CodeInputArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isFromScanButton")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFromScanButton")

  /**
   * The reference is kept after the first reflective lookup. Volatile makes the stored reference
   * visible to other threads, so a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CodeInputArgs>? = null

  override fun fromJson(reader: JsonReader): CodeInputArgs {
    var isFromScanButton: Boolean? = false
    // All bits are set at the start. Bit 0 stands for isFromScanButton and stays set while that
    // key is absent, which tells the constructor to use the default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws instead of falling back to the default.
          isFromScanButton = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isFromScanButton", "isFromScanButton", reader)
          // For example, -1 and 0xfffffffe gives 0xfffffffe, the exact value the check after the
          // loop looks for.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CodeInputArgs(
          isFromScanButton = isFromScanButton!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CodeInputArgs> = this.constructorRef ?:
          CodeInputArgs::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // This branch is reached only with the mask still at -1. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          isFromScanButton,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CodeInputArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isFromScanButton")
    booleanAdapter.toJson(writer, value_.isFromScanButton)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CodeInputArgs").append(')') }
}
