package app.ui.base

/** The access-code field: the code and its error message (null while there is no error). */
class AccessCodeState(val code: String, errorMessage: String?) {
    private val hasErrorMessage = errorMessage != null

    /** The message shown under the field (empty when the error has no message). */
    val error: String = errorMessage.orEmpty()

    fun hasError(): Boolean = hasErrorMessage
}
