package settings

import api.SettingsStore
import kotlinx.coroutines.flow.StateFlow
import tormevan.app.data.app.RiderSettings

/** The rider settings as the sharing home reads them. */
class RiderSettingsRepository(private val store: SettingsStore) {
    fun settings(): StateFlow<RiderSettings?> = store.getRiderSettings()

    fun riderSettings(): StateFlow<RiderSettings?> = store.getRiderSettings()
}

/** Opens outside apps (settings, store pages) for the sharing home. */
class ExternalLauncher
