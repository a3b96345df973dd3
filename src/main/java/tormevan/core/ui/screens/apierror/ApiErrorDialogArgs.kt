package tormevan.core.ui.screens.apierror

import com.squareup.moshi.JsonClass

/**
 * Route argument of the api-error dialog; it travels in the route as JSON. Literal texts win over
 * their localization keys. The dialog's button is labelled with [title], or else with [titleKey]
 * ("alert.ok" when null).
 */
@JsonClass(generateAdapter = true)
data class ApiErrorDialogArgs @JvmOverloads constructor(
    val message: String? = null,
    val messageKey: String? = null,
    val subtitle: String? = null,
    val title: String? = null,
    val titleKey: String? = null,
    val subtitleKey: String? = null,
    val description: String? = null,
    val emoji: String? = null,
    val code: Int = 0,
    val icon: Icon? = null,
    val cancelable: Boolean = false,
) {
    /** Icon text with its packed ARGB colours. */
    data class Icon(
        val text: String,
        val color: Long? = null,
        val background: Long? = null,
    )
}
