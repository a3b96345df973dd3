package tormevan.core.ui.base

/**
 * A text field's text and error, kept in the saved state (hence Serializable). [isError] is set
 * by [withError], also when there is no message to show.
 */
data class TextField(
    val text: String = "",
    val error: String? = null,
    val isError: Boolean = false
) : java.io.Serializable {
    fun withError(message: String?): TextField = copy(error = message, isError = true)
}
