package app.core.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Crashlytics breadcrumbs: instance().log(message). */
object Breadcrumbs {
    fun instance(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
