/*
 * Turns the stored DataStore preferences into app-level values, each read again whenever the
 * preferences emit. appInfo() builds one AppInfo from many keys, each with its own default.
 * serverTime() shifts a saved server reading by the wall-clock time that has passed since it was
 * saved. The private Snapshot serves the same keys to the base class through getPreferencesFlow().
 * The two location-permission methods just call the base class's setter with a fixed flag.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.info.AppInfo
import core.data.apppreferences.AppPreferencesRepositoryBase
import core.data.apppreferences.AppPreferencesSnapshot
import core.data.apppreferences.LocationPermissionStore.Keys
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The app preferences over DataStore: appInfo() for the session and settings, serverTime() from
 * the last UTC calibration, and the never-ask-again setters.
 */
class AppInfoProvider : AppPreferencesRepositoryBase() {

    /**
     * A missing key takes its default here, so the AppInfo is always complete: for example, no
     * stored fleetId gives -1 and no accessToken gives "".
     */
    fun appInfo(): Flow<AppInfo> = dataStore.data.map { preferences ->
        AppInfo(
            token = preferences[Keys.accessToken] ?: "",
            tokenUpdatedAt = preferences[Keys.accessTokenSavedAt] ?: 0L,
            languageCode = preferences[Keys.languageCode] ?: "",
            accountId = preferences[Keys.accountId] ?: 0,
            fleetId = preferences[Keys.fleetId] ?: -1,
            cameraEnabled = preferences[Keys.cameraEnabled] ?: false,
            permanentlyDenied = preferences[Keys.neverAskAgainLocationPermission] ?: false,
            permissionRequested = preferences[Keys.permissionRequested] ?: false,
            regionId = preferences[Keys.regionId] ?: 0,
            syncedRegionId = preferences[Keys.syncedRegionId] ?: 0,
            id = preferences[Keys.id] ?: 0,
        )
    }

    /**
     * The server's UTC time: the calibrated utcTime plus the wall-clock time passed since the
     * calibration; the device clock until a calibration is stored.
     */
    fun serverTime(): Flow<ZonedDateTime> = dataStore.data.map { preferences ->
        val now = System.currentTimeMillis()
        // Both stored values are needed; if either one is missing, the device's current time is
        // used as it is.
        val utcTime = preferences[Keys.utcTime]
        val calibrationTime = preferences[Keys.utcCalibrationTime]
        // Example: utcTime 1_000_000, calibration 400_000, now 500_000 gives 1_100_000. The value
        // is computed only when the preferences emit, so it does not move forward between
        // emissions.
        val millis = if (utcTime != null && calibrationTime != null) utcTime + (now - calibrationTime) else now
        ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC)
    }

    /**
     * Passes true to the base class's setter.
     */
    suspend fun setNeverAskAgainLocationPermission() = setNeverAskAgainLocationPermission(true)

    /**
     * Passes false to the same setter.
     */
    suspend fun resetNeverAskAgainLocationPermission() = setNeverAskAgainLocationPermission(false)

    override fun getPreferencesFlow(): Flow<AppPreferencesSnapshot> =
        dataStore.data.map { Snapshot(it) }

    /**
     * Unlike appInfo(), this returns null for a missing key; only the never-ask-again flag falls
     * back to false.
     */
    private class Snapshot(private val preferences: Preferences) : AppPreferencesSnapshot {
        override fun getAccessToken(): String? = preferences[Keys.accessToken]
        override fun getLocalizationUpdateTimestamp(): String? = preferences[Keys.lastLocalizationUpdateTimestamp]
        override fun getTokenSavedAt(): Long? = preferences[Keys.accessTokenSavedAt]
        override fun getLocale(): String? = preferences[Keys.languageCode]
        override fun getUtcCalibrationTime(): Long? = preferences[Keys.utcCalibrationTime]
        override fun isNeverAskAgainLocationPermission(): Boolean =
            preferences[Keys.neverAskAgainLocationPermission] ?: false
    }
}
