/*
 * Converts SupportArgs to and from a JSON object with the keys controlFlow and vehicleName,
 * delegating each value to a Moshi String adapter. toJson writes both keys in a fixed order.
 * fromJson accepts the keys in any order, skips unknown ones and records in a bit mask whether
 * vehicleName appeared. If it did, the primary constructor builds the result; otherwise a
 * reflectively found constructor that takes the mask fills vehicleName with its declared default.
 */
package tormevan.app.ui.screens.support

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SupportArgsJsonAdapter(moshi: Moshi) : JsonAdapter<SupportArgs>() {

    /**
     * selectName returns the index of a name in this list, so the order here must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("controlFlow", "vehicleName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "controlFlow")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "vehicleName")

    @Volatile
    private var constructorRef: Constructor<SupportArgs>? = null

    /**
     * A null value throws, so a caller that needs JSON null must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SupportArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value_.controlFlow)
        writer.name("vehicleName")
        nullableStringAdapter.toJson(writer, value_.vehicleName)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SupportArgs").append(')')
    }

    override fun fromJson(reader: JsonReader): SupportArgs {
        var controlFlow: String? = null
        var vehicleName: String? = null

        // With every bit set, every defaulted parameter counts as absent; bit 1 (value 2) stands
        // for vehicleName.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for controlFlow fails here, while a missing
                    // controlFlow key fails later as a missing property.
                    controlFlow = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                }
                1 -> {
                    vehicleName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"controlFlow":"a"} leaves mask at -1, so the else branch passes -1 and the
        // constructor uses null for vehicleName.
        if (mask == 0xfffffffd.toInt()) {
            // Every defaulted parameter was present, so the primary constructor can be used.
            return SupportArgs(
                controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
                vehicleName = vehicleName
            )
        } else {
            // The constructor is looked up once and then reused from this field on later calls.
            val localConstructor: Constructor<SupportArgs> = this.constructorRef ?:
                SupportArgs::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
                vehicleName,
                mask,
                null
            )
        }
    }
}
