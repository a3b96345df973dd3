package tormevan.core.data

import com.squareup.moshi.JsonClass

/**
 * The JSON body of a failed API call.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val message: String?
)
