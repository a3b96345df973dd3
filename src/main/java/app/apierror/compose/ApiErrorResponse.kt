/*
 * Serializable holder for an API error's code string.
 */
package app.apierror.compose

import java.io.Serializable

data class ApiErrorResponse(val code: String) : Serializable
