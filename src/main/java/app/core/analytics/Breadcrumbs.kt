package app.core.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Crashlytics breadcrumbs: instance().log(message). */
object Breadcrumbs {
    fun instance(): Breadcrumbs = this

    fun log(message: String) {
        // Without an initialized FirebaseApp (the app on a host JVM under tests) getInstance
        // throws IllegalStateException, and there is no Crashlytics log to write to.
        val crashlytics = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            return
        }
        crashlytics.log(message)
    }
}
