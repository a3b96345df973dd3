package request

import timber.log.Timber

/** Logs a failed background request. */
class ExceptionHandler {
    fun handle(error: Throwable) {
        Timber.w(error)
    }
}
