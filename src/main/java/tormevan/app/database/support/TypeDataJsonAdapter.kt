/*
 * Moshi adapter that turns a JSON object with the keys title, url, email and phone into TypeData,
 * and writes TypeData back in the same form. Reading keeps each value in a local and uses a
 * bitmask to record which keys appeared. When any key is absent, it builds the object through
 * Kotlin's default-argument constructor, looked up by reflection once and cached in
 * constructorRef.
 */
package tormevan.app.database.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TypeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TypeData>() {
    /**
     * Option indices 0–3 match the when branches in fromJson and the order of the constructor
     * parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "email", "phone")

    /**
     * A single nullable String adapter serves all four properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Volatile makes a constructor looked up on one thread visible to others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TypeData>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("TypeData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): TypeData? {
        var stringValue0: String? = null
        var stringValue1: String? = null
        var stringValue2: String? = null
        var stringValue3: String? = null
        // All bits start set, and bit n is cleared once key n is read, so a bit still set means
        // that argument takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and value are skipped; a key that appears
            // twice keeps the later value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    stringValue0 = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    stringValue1 = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    stringValue2 = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    stringValue3 = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // This holds only when all four low bits are cleared, meaning every key was present, even
        // if its value was null.
        if (mask == 0xfffffff0.toInt()) {
            return TypeData(stringValue0, stringValue1, stringValue2, stringValue3)
        } else {
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            val localConstructor: Constructor<TypeData> =
                this.constructorRef ?: TypeData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, if only "url" was present, bits 0, 2 and 3 stay set, so title, email
            // and phone take their null defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                stringValue0,
                stringValue1,
                stringValue2,
                stringValue3,
                mask,
                null
            )
        }
    }

    /**
     * A null TypeData is rejected; otherwise every key is written in a fixed order, and null
     * properties are handed to the string adapter.
     */
    override fun toJson(writer: JsonWriter, value_: TypeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }
}
