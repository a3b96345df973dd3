/*
 * Reads and writes AddPaymentMethod as a JSON object with amount, cost and currency. fromJson
 * matches each name through options and collects the values, then checks the required ones after
 * the object ends.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi finds for [AddPaymentMethod] (@JsonClass(generateAdapter = true)). */
class AddPaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddPaymentMethod>() {
    /**
     * selectName returns 0, 1 or 2 in this order, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "cost", "currency")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cost")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currency")

    override fun fromJson(reader: JsonReader): AddPaymentMethod {
        var amount: Long? = null
        var cost: String? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for amount or cost throws unexpectedNull at once, while a null
                // currency is kept.
                0 -> amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> cost = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
                2 -> currency = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // answer are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so a missing amount or cost throws
        // missingProperty and a missing currency becomes null.
        return AddPaymentMethod(
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            cost ?: throw Util.missingProperty("cost", "cost", reader),
            currency,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddPaymentMethod?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Always writes all three names, in the same order as the options list.
        writer.beginObject()
        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.name("cost")
        stringAdapter.toJson(writer, value_.cost)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddPaymentMethod)"
}
