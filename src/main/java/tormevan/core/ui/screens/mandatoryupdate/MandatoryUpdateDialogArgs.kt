package tormevan.core.ui.screens.mandatoryupdate

import com.squareup.moshi.JsonClass

/** Route argument of the mandatory-update dialog, as JSON in the route: the store page to open. */
@JsonClass(generateAdapter = true)
data class MandatoryUpdateDialogArgs(
    val url: String,
)
