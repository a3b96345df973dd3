package app.localization

import kotlinx.coroutines.flow.MutableStateFlow

/** Written from EmitSettingsContinuation, its only caller: holds the settings last emitted. */
class SettingsRepository<T> {
    val settings = MutableStateFlow<Any?>(null)

    companion object {
        @JvmStatic
        suspend fun emitSettings(repository: SettingsRepository<*>, settings: Any?) {
            repository.settings.emit(settings)
        }
    }
}
