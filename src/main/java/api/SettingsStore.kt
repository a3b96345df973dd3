/*
 * Turns the repository's settings flow into a StateFlow of its own that callers can read at once.
 * It starts on the first getRiderSettings call and holds null until the settings arrive.
 */
package api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import tormevan.app.data.app.RiderSettings

/** The rider settings of [ApiRepository] as a state: null until they arrive. */
class SettingsStore(private val repository: ApiRepository) {
    /**
     * Because the StateFlow is lazy, nothing is collected until getRiderSettings is first called.
     */
    private val settingsState: StateFlow<RiderSettings?> by lazy {
        // Eagerly starts collecting right away in this store's IO scope. Readers get the latest
        // settings, or null before any value has been emitted.
        repository.settings().stateIn(CoroutineScope(SupervisorJob() + Dispatchers.IO), SharingStarted.Eagerly, null)
    }

    /**
     * Each call returns the same StateFlow instance.
     */
    fun getRiderSettings(): StateFlow<RiderSettings?> = settingsState
}
