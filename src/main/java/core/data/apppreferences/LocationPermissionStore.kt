/*
 * Defines the typed keys under which the app preferences are kept in the preferences DataStore.
 * The class itself is empty, and the keys live in its nested Keys object.
 */
package core.data.apppreferences

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Holds the DataStore keys of the app preferences; AppPreferencesRepositoryBase writes them and
 * app.prefs.AppInfoProvider reads them.
 */
class LocationPermissionStore {
    object Keys {
        /**
         * The quoted name is what is stored on disk. Renaming the Kotlin field is harmless, but
         * changing a name leaves values saved under the old one unread.
         */
        @JvmField val accessToken = stringPreferencesKey("access_token")
        @JvmField val accessTokenSavedAt = longPreferencesKey("access_token_saved_at")
        @JvmField val lastLocalizationUpdateTimestamp = stringPreferencesKey("last_localization_update_timestamp")
        @JvmField val neverAskAgainLocationPermission = booleanPreferencesKey("never_ask_again_location_permission")
        @JvmField val neverAskAgainPostNotificationPermission = booleanPreferencesKey("never_ask_again_post_notification_permission")
        @JvmField val utcTime = longPreferencesKey("utc_time")
        @JvmField val utcCalibrationTime = longPreferencesKey("utc_calibration_time")
        @JvmField val languageCode = stringPreferencesKey("language_code")
        /**
         * Each name is paired with one value type, here Int. A name must not be reused with a
         * different type, or reads and writes of that key will not match.
         */
        @JvmField val accountId = intPreferencesKey("account_id")
        @JvmField val fleetId = intPreferencesKey("fleet_id")
        @JvmField val regionId = intPreferencesKey("region_id")
        @JvmField val syncedRegionId = intPreferencesKey("synced_region_id")
        @JvmField val id = intPreferencesKey("id")
        @JvmField val cameraEnabled = booleanPreferencesKey("camera_enabled")
        @JvmField val permissionRequested = booleanPreferencesKey("permission_requested")
    }
}
