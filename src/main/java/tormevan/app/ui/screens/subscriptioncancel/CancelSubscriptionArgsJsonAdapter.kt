/*
 * Moshi adapter that reads and writes CancelSubscriptionArgs as a JSON object with one integer
 * field, subscriptionId. fromJson matches field names against a prebuilt options table, skips
 * unknown ones, and throws when the id is null or absent. toJson throws on a null value instead of
 * writing JSON null.
 */
package tormevan.app.ui.screens.subscriptioncancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelSubscriptionArgsJsonAdapter(moshi: Moshi) : JsonAdapter<CancelSubscriptionArgs>() {
    /**
     * selectName returns 0 for "subscriptionId" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "subscriptionId")

    override fun fromJson(reader: JsonReader): CancelSubscriptionArgs {
        var subscriptionId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown fields are dropped together with their values, so extra keys in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here. If the key appears twice, the last value
                // wins.
                0 -> subscriptionId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
            }
        }
        reader.endObject()
        // If the key never appeared, this throws. For example, {} fails, while
        // {"subscriptionId":5,"x":1} yields id 5.
        return CancelSubscriptionArgs(
            subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscriptionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CancelSubscriptionArgs?) {
        // As the message says, callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptionId")
        intAdapter.toJson(writer, value.subscriptionId)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(CancelSubscriptionArgs)"
}
