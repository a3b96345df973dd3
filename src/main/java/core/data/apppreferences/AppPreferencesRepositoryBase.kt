package core.data.apppreferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

/**
 * The writes of AppPreferencesRepository: each runs one of the edit actions in dataStore.edit.
 * Reads are left to the subclass (getPreferencesFlow).
 */
abstract class AppPreferencesRepositoryBase : DataStorePreferences(), AppPreferencesRepository {

    suspend fun saveAccessToken(token: String) {
        dataStore.edit(transform(SaveAccessTokenAction(token, null)))
    }

    suspend fun setLastLocalizationUpdateTimestamp(timestamp: String) {
        dataStore.edit(transform(SetLastLocalizationUpdateAction(timestamp, null)))
    }

    suspend fun setNeverAskAgainLocationPermission(neverAskAgain: Boolean) {
        dataStore.edit(transform(SetNeverAskAgainLocationAction(neverAskAgain, null)))
    }

    suspend fun setNeverAskAgainNotificationPermission(neverAskAgain: Boolean) {
        dataStore.edit(transform(SetNeverAskAgainNotificationAction(neverAskAgain, null)))
    }

    override suspend fun removeAccessToken() {
        dataStore.edit(transform(RemoveAccessTokenAction(null)))
    }

    /** Removes the stored timestamp, so the next localization download asks for everything. */
    override suspend fun clearLocalizationUpdate() {
        dataStore.edit { it.remove(LocationPermissionStore.Keys.lastLocalizationUpdateTimestamp) }
    }

    /** The app's language (ISO code), in which the strings are downloaded. */
    suspend fun setLanguageCode(languageCode: String) {
        dataStore.edit { it[LocationPermissionStore.Keys.languageCode] = languageCode }
    }

    override suspend fun setUtcTimeCalibrated(p0: Long, p1: Long) {
        dataStore.edit(transform(SetUtcTimeCalibratedAction(p0, p1, null)))
    }

    // The edit actions are Java SuspendLambdas (Function2<Object, Object, Object>).
    @Suppress("UNCHECKED_CAST")
    private fun transform(action: Any): suspend (MutablePreferences) -> Unit =
        action as suspend (MutablePreferences) -> Unit
}
