/*
 * Edits the booking repository's preferences DataStore with a SetNeverAskAgainNotificationAction
 * built from true and null. The action is cast to the suspend MutablePreferences lambda that edit
 * expects, and edit suspends until the change is written.
 */
package app.home

import androidx.datastore.preferences.core.edit
import core.data.apppreferences.SetNeverAskAgainNotificationAction
import tormevan.app.ui.screens.home.HomeViewModel

internal suspend fun setNeverAskAgainNotificationCoroutine(model: HomeViewModel) {
    model.bookingRepository.dataStore.edit(SetNeverAskAgainNotificationAction(true, null) as suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit)
}
