/*
 * Reads and writes CalvaRioArgs as a JSON object with the keys vehicleId and vehicleModelId, using
 * one nullable Int adapter for both. While reading, a bit mask records which keys appeared. If
 * both did, the public constructor runs. Otherwise a reflected constructor receives the mask, so
 * each absent key takes its declared default.
 */
package tormevan.app.ui.screens.calvario

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CalvaRioArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CalvaRioArgs>() {
    /**
     * Indexes match the when branches in fromJson: 0 is vehicleId and 1 is vehicleModelId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("vehicleId", "vehicleModelId")

    private val vehicleIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "vehicleId")

    /**
     * Looked up on the first read that misses a key, then reused.
     */
    @Volatile
    private var constructorCache: Constructor<CalvaRioArgs>? = null

    override fun fromJson(reader: JsonReader): CalvaRioArgs {
        var vehicleId: Int? = null
        var vehicleModelId: Int? = null
        // Starts with every bit set; bit 0 is cleared for vehicleId and bit 1 for vehicleModelId,
        // so a bit still set marks a property whose default applies.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // Unknown keys are skipped together with their values, so extra fields do not fail the
            // read.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> {
                    vehicleId = vehicleIdAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    vehicleModelId = vehicleIdAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // -4: both properties were read, so no default values are needed
        return if (mask == -4) {
            CalvaRioArgs(
                vehicleId = vehicleId,
                vehicleModelId = vehicleModelId,
            )
        } else {
            val localConstructor: Constructor<CalvaRioArgs> = constructorCache ?: CalvaRioArgs::class.java
                .getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorCache = it }
            // With only vehicleId present the mask is -2, binary ...1110, so bit 1 is still set
            // and vehicleModelId takes its default null.
            localConstructor.newInstance(
                vehicleId,
                vehicleModelId,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CalvaRioArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("vehicleId")
        vehicleIdAdapter.toJson(writer, value.vehicleId)

        writer.name("vehicleModelId")
        vehicleIdAdapter.toJson(writer, value.vehicleModelId)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CalvaRioArgs)"
}
