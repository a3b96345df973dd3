package errors

import tormevan.core.data.ErrorResponse

/** A request answered 401 with no unauthorized handler set. */
class UnauthorizedException : Exception()

/** A request answered 400 with an [ErrorResponse] body. */
class ErrorResponseException(val errorResponse: ErrorResponse) : Exception(errorResponse.message)

/** A request timed out or found no host. */
class NetworkException : Exception()
