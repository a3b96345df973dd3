package fleetselection

import app.api.selectFleet
import app.prefs.AppInfoProvider
import androidx.datastore.preferences.core.edit
import core.data.apppreferences.LocationPermissionStore.Keys
import tormevan.app.ui.screens.fleetselect.SelectFleetViewModel

/**
 * Selects the fleet [fleetId]: the server is told first; then the id is saved in the app
 * preferences, whose flow moves the check mark (and the sidebar's fleet name), and the user is
 * refreshed. A failed call changes nothing.
 */
suspend fun SelectFleetCoroutine(fleetId: Int, model: SelectFleetViewModel) {
    try {
        model.accountRepository.selectFleet(fleetId)
    } catch (e: Exception) {
        return
    }
    model.appPreferences.saveFleetId(fleetId)
    model.userRepository.refreshUser()
}

/** Saves the selected fleet's id, which appInfo() reads as fleetId. */
suspend fun AppInfoProvider.saveFleetId(fleetId: Int) {
    dataStore.edit { it[Keys.fleetId] = fleetId }
}
