package tormevan.app.ui.screens.legaldocs

import androidx.lifecycle.ViewModel
import api.SettingsStore
import app.api.AppConfigFetcher
import app.info.AppInfo
import app.localization.LocalizedStrings
import app.prefs.AppInfoProvider
import app.ui3.NavRoute
import app.ui3.NavigationController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import settings.RiderSettingsRepository

/**
 * The legal documents dialog: its strings, the rider settings (terms and privacy URLs), the app's
 * language, and the navigator (onTermsClick / onPolicyClick are in app.ui.legaldocs).
 */
class LegalDocsViewModel(
    val navigator: NavigationController,
    strings: AppConfigFetcher,
    settings: SettingsStore,
    config: AppInfoProvider,
) : ViewModel() {
    val stringsRepository = StringsSource(strings)
    val riderSettingsRepository = RiderSettingsRepository(settings)
    val appConfigRepository = ConfigSource(config)

    class StringsSource(private val fetcher: AppConfigFetcher) {
        fun strings(): StateFlow<LocalizedStrings> = fetcher.localizedStrings()
    }

    class ConfigSource(private val preferences: AppInfoProvider) {
        fun appConfig(): Flow<AppInfo> = preferences.appInfo()
    }

    /** Close or a tap outside: the dialog's route is popped. */
    fun onDismissRequest() {
        navigator.navigate(NavRoute.NavRouteOptions("legalDocsRoute", true))
    }
}
