package app.core.logging

import timber.log.Timber

/** Timber logging: [d] sets the tag of the next [log] line. */
object Logger {
    fun d(tag: String) {
        Timber.tag(tag)
    }

    fun log(message: String) {
        Timber.d(message)
    }

    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }
}
