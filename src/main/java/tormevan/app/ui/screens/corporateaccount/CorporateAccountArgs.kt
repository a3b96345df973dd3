/*
 * Moshi-decoded route arguments; corporateAccountId may be absent from the JSON and then defaults
 * to null.
 */
package tormevan.app.ui.screens.corporateaccount

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorporateAccountArgs(
    val controlFlow: String,
    val corporateAccountId: Int? = null
)
