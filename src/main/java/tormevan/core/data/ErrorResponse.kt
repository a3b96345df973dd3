package tormevan.core.data

/**
 * The JSON body of a failed API call.
 */
data class ErrorResponse(
    val message: String?
)
