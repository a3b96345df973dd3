package app.info

/**
 * What the app keeps about the session and the device settings, read from the preferences
 * DataStore by app.prefs.AppInfoProvider.
 */
data class AppInfo(
    val token: String = "",
    /** Wall-clock epoch milliseconds at which the token was saved; 0 when no token was saved. */
    val tokenUpdatedAt: Long = 0L,
    val languageCode: String = "",
    val accountId: Int = 0,
    val fleetId: Int = -1,
    val cameraEnabled: Boolean = false,
    /** The user chose never to be asked again for the location permission. */
    val permanentlyDenied: Boolean = false,
    @JvmField val permissionRequested: Boolean = false,
    val regionId: Int = 0,
    val syncedRegionId: Int = 0,
    val id: Int = 0,
)
