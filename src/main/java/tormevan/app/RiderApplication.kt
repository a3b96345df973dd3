package tormevan.app

import androidx.lifecycle.ProcessLifecycleOwner
import app.api.AppConfigFetcher
import app.common.PushNotifier
import app.injection.RiderApplicationBase
import app.prefs.AppInfoProvider
import app.settings.Settings
import io.branch.referral.Branch
import timber.log.Timber
import tormevan.core.OpenAppObserver

/**
 * The application. RiderApplicationBase.onCreate injects the five fields below through
 * RiderAppComponent before this onCreate goes on.
 */
class RiderApplication : RiderApplicationBase() {
    lateinit var pushNotifier: PushNotifier
    lateinit var openAppObserver: OpenAppObserver
    lateinit var settings: Settings
    lateinit var appConfigFetcher: AppConfigFetcher
    lateinit var appInfoProvider: AppInfoProvider

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
        // Branch reads its key from the manifest; without one it logs and stays idle.
        runCatching { Branch.getAutoInstance(this) }.onFailure { Timber.w(it) }
        pushNotifier.register()
        // The open-app report runs each time the app comes to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(openAppObserver)
    }
}
