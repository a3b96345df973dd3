package app.core.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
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
        // As in Breadcrumbs.log: without an initialized FirebaseApp there is nothing to record to.
        val crashlytics = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            return
        }
        crashlytics.recordException(throwable)
    }
}
