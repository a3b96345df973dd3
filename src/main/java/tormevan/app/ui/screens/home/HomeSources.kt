package tormevan.app.ui.screens.home

import app.api.AppConfigFetcher
import app.home.HomeUiState
import app.localization.LocalizedStrings
import app.prefs.AppInfoProvider
import com.google.android.gms.maps.GoogleMap
import core.data.apppreferences.LocationPermissionStore.Keys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** The localized strings the home screen reads. */
class HomeLocalizationSource(private val fetcher: AppConfigFetcher) {
    fun getLocalization(): StateFlow<LocalizedStrings> = fetcher.localizedStrings()
}

/** The stored flags the home screen reads before asking for a permission. */
data class HomePreferences(val postNotificationsNeverAskAgain: Boolean)

class HomePreferencesSource(private val preferences: AppInfoProvider) {
    fun getPreferences(): Flow<HomePreferences> = preferences.dataStore.data.map {
        HomePreferences(it[Keys.neverAskAgainPostNotificationPermission] ?: false)
    }
}

/**
 * The home map shared by the homes: the map once the map fragment has it, and the home type whose
 * map content is on it.
 */
class HomeMapState {
    val map = MutableStateFlow<GoogleMap?>(null)
    var homeUiState: HomeUiState? = null

    /** Drops the previous home's map content. */
    fun clear() {
        map.value?.clear()
    }
}
