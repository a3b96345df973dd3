/*
 * Four optional contact strings, all null by default, read and written as JSON by
 * TypeDataJsonAdapter.
 */
package tormevan.app.database.support

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypeData(
    val title: String? = null,
    val url: String? = null,
    val email: String? = null,
    val phone: String? = null
)
