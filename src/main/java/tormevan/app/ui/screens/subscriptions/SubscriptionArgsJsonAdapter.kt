/*
 * Moshi adapter that reads and writes SubscriptionArgs as a JSON object with the single key
 * subAccountId. While reading, a bit mask records which defaulted constructor parameters appeared.
 * When all of them did, the plain constructor is called; otherwise the synthetic defaults
 * constructor is looked up by reflection and cached.
 */
package tormevan.app.ui.screens.subscriptions

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionArgsJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionArgs>() {
   /**
    * selectName returns 0 for "subAccountId" and -1 for any other key.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("subAccountId")

   private val subAccountIdAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "subAccountId")

   override fun toString(): String = "GeneratedJsonAdapter(SubscriptionArgs)"

   override fun fromJson(reader: JsonReader): SubscriptionArgs {
      var subAccountId: Int? = null
      // -1 has every bit set, and bit 0 is cleared once subAccountId is read. For example, with
      // the key present the mask ends at 0xfffffffe and the canonical constructor is used; with it
      // absent the mask stays -1 and the defaults constructor applies the default.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               subAccountId = subAccountIdAdapter.fromJson(reader)
               // An explicit JSON null also clears the bit, so a null that was written counts as
               // set rather than defaulted.
               mask0 = mask0 and 0xfffffffe.toInt()
            }
         }
      }
      reader.endObject()
      return if (mask0 == 0xfffffffe.toInt()) {
         // All parameters with defaults were set, call the canonical constructor directly.
         SubscriptionArgs(
            subAccountId = subAccountId
         )
      } else {
         // Reflectively invoke the synthetic defaults constructor.
         @Suppress("UNCHECKED_CAST")
         val localConstructor: Constructor<SubscriptionArgs> = this.constructorRef ?:
             SubscriptionArgs::class.java.getDeclaredConstructor(Int::class.javaObjectType,
             Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
         // Arguments are the parsed value, the mask that tells which defaults to apply, and null
         // for the marker parameter.
         localConstructor.newInstance(
            subAccountId,
            mask0,
            null
         )
      }
   }

   override fun toJson(writer: JsonWriter, value_: SubscriptionArgs?) {
      if (value_ == null) {
         // Writing a null value throws instead of emitting JSON null. When the value is present,
         // the key is always written, even when subAccountId is null.
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("subAccountId")
      subAccountIdAdapter.toJson(writer, value_.subAccountId)
      writer.endObject()
   }

   @Volatile
   private var constructorRef: Constructor<SubscriptionArgs>? = null
}
