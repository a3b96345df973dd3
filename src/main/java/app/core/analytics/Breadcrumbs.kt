package app.core.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Crashlytics breadcrumbs: instance().log(message). */
object Breadcrumbs {
    fun instance(): Breadcrumbs = this

    fun log(message: String) {
        crashlyticsOrNull()?.log(message)
    }
}

/**
 * Crashlytics, or null without an initialized FirebaseApp (the app on a host JVM under tests), where
 * getInstance throws IllegalStateException and there is nothing to write to.
 */
fun crashlyticsOrNull(): FirebaseCrashlytics? =
    try {
        FirebaseCrashlytics.getInstance()
    } catch (e: IllegalStateException) {
        null
    }
