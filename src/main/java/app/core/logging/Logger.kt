package app.core.logging

import app.core.analytics.crashlyticsOrNull
import timber.log.Timber

/** Timber logging: [d] sets the tag of the next [log] line; [error] also goes to Crashlytics. */
object Logger {
    fun d(tag: String) {
        Timber.tag(tag)
    }

    fun log(message: String) {
        Timber.d(message)
    }

    fun error(throwable: Throwable) {
        Timber.e(throwable)
        crashlyticsOrNull()?.recordException(throwable)
    }
}
