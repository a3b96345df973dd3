package tormevan.core.ui.screens.locationmandatory

import app.prefs.AppInfoProvider

/** The state the sheet draws. */
internal fun LocationMandatoryViewModel.viewStateFlow() = state

/** The stored "never ask again" answer to the location permission. */
class LocationPermissionPreferences(val provider: AppInfoProvider) {
    fun appInfo() = provider.appInfo()

    suspend fun setNeverAskAgain() = provider.setNeverAskAgainLocationPermission(true)

    suspend fun resetNeverAskAgain() = provider.setNeverAskAgainLocationPermission(false)
}
