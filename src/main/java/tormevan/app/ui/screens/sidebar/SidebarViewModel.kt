/*
 * Gives the sidebar its data sources: thin wrappers over the strings fetcher, the settings store
 * and the app-info provider, each built from a constructor argument. The navigator and the user
 * repository are exposed directly.
 */
package tormevan.app.ui.screens.sidebar

import androidx.lifecycle.ViewModel
import api.SettingsStore
import app.api.AppConfigFetcher
import app.info.AppInfo
import app.localization.LocalizedStrings
import app.orders.RepositoryHolder
import app.prefs.AppInfoProvider
import app.ui3.NavigationController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import tormevan.app.data.app.RiderSettings

/** The sidebar's sources: strings, settings, the user (wallet, fleets), the stored fleet id. */
class SidebarViewModel(
    val navigator: NavigationController,
    strings: AppConfigFetcher,
    settings: SettingsStore,
    val userRepository: RepositoryHolder,
    config: AppInfoProvider,
) : ViewModel() {
    /**
     * Each wrapper is created once with the view model, so every read returns the same instance.
     */
    val localizationRepository = StringsSource(strings)
    val settingsRepository = SettingsSource(settings)
    val configRepository = ConfigSource(config)
    val actionRunner = ActionRunner()

    class StringsSource(private val fetcher: AppConfigFetcher) {
        fun strings(): StateFlow<LocalizedStrings> = fetcher.localizedStrings()
    }

    class SettingsSource(private val store: SettingsStore) {
        /**
         * The flow's value can be null, so readers must handle settings being absent.
         */
        fun settings(): StateFlow<RiderSettings?> = store.getRiderSettings()
    }

    class ConfigSource(private val preferences: AppInfoProvider) {
        fun config(): Flow<AppInfo> = preferences.appInfo()
    }

    /** Runs a sidebar row's action. */
    class ActionRunner {
        /**
         * Runs the action at once, on the caller's thread, and returns its result.
         */
        fun run(action: () -> Unit) = action()
    }
}
