package appinfo

import app.prefs.AppInfoProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The region the zones were last synced for: sync time, sync tag, region id. */
data class RegionSync(val syncedAt: Long, val tag: String, val regionId: Int?)

/**
 * The app's stored state as the sharing home reads it: the preferences' [app.info.AppInfo] and
 * the region the zones were last synced for.
 */
class AppInfo(private val provider: AppInfoProvider) {
    private val regionSync = MutableStateFlow<RegionSync?>(null)

    fun data(): Flow<app.info.AppInfo> = provider.appInfo()

    fun regionSyncStore(): MutableStateFlow<RegionSync?> = regionSync
}
