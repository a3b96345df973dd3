/*
 * Reads and writes WalletArgs as a JSON object with four keys. Reading rejects a JSON null for any
 * key and rejects a missing controlFlow. A bit mask records which of the three defaulted
 * properties appeared. When all three did, the public constructor runs. Otherwise a cached
 * reflected constructor receives the mask and fills each absent property with its declared
 * default. Writing always emits all four keys in declaration order.
 */
package tormevan.app.ui.screens.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletArgs>() {

    /**
     * Index order must match the when branches: 0 controlFlow, 1 isNeedAddCard, 2
     * afterSuccessPopUp, 3 requiredAmount.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("controlFlow", "isNeedAddCard", "afterSuccessPopUp", "requiredAmount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "controlFlow")

    /**
     * A single adapter serves both Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isNeedAddCard")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "requiredAmount")

    @Volatile
    private var constructorCache: Constructor<WalletArgs>? = null

    override fun fromJson(reader: JsonReader): WalletArgs {
        var controlFlow: String? = null
        // These starting values are only placeholders. When a key is absent its mask bit stays set
        // and the constructor replaces the value, so requiredAmount ends as -1, not 0.
        var isNeedAddCard: Boolean? = false
        var afterSuccessPopUp: Boolean? = false
        var requiredAmount: Long? = 0L

        // Bit 0 for controlFlow is never cleared because controlFlow has no default; -1 with bits
        // 1 to 3 (value 14) cleared is -15.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> {
                    // A JSON null throws here; an absent key is only caught after the whole object
                    // has been read.
                    controlFlow = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                }

                1 -> {
                    isNeedAddCard = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isNeedAddCard", "isNeedAddCard", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    afterSuccessPopUp = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("afterSuccessPopUp", "afterSuccessPopUp", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    requiredAmount = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("requiredAmount", "requiredAmount", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // -15: every optional property was read, so no default values are needed
        return if (mask == -15) {
            WalletArgs(
                controlFlow = controlFlow
                    ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
                isNeedAddCard = isNeedAddCard as Boolean,
                afterSuccessPopUp = afterSuccessPopUp as Boolean,
                requiredAmount = requiredAmount as Long,
            )
        } else {
            // Looked up on first need and then reused; @Volatile makes the cached constructor
            // visible to other threads.
            val localConstructor: Constructor<WalletArgs> = constructorCache ?: WalletArgs::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorCache = it }
            // For {"controlFlow":"x","requiredAmount":5} the mask is -9, so isNeedAddCard and
            // afterSuccessPopUp take false and requiredAmount is 5.
            localConstructor.newInstance(
                controlFlow
                    ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
                isNeedAddCard,
                afterSuccessPopUp,
                requiredAmount,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WalletArgs?) {
        // A null value is rejected; callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)

        writer.name("isNeedAddCard")
        booleanAdapter.toJson(writer, value.isNeedAddCard)

        writer.name("afterSuccessPopUp")
        booleanAdapter.toJson(writer, value.afterSuccessPopUp)

        writer.name("requiredAmount")
        longAdapter.toJson(writer, value.requiredAmount)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WalletArgs)"
}
