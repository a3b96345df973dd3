/*
 * Holds the support screen's arguments, with Moshi generating the JSON adapter and vehicleName
 * defaulting to null.
 */
package tormevan.app.ui.screens.support

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportArgs(
    val controlFlow: String,
    val vehicleName: String? = null
)
