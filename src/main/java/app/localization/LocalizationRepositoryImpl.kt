package app.localization

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import tormevan.core.data.app.LocalizationResponse
import app.prefs.AppInfoProvider

/**
 * The one source of localized strings. The strings are read from the localization table; only
 * while the table is empty are they downloaded through fetch and stored there, so strings
 * fetched once are served from the table on every later start.
 *
 * The component sets the three fields after construction.
 */
abstract class LocalizationRepositoryImpl<T : Any> {
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var appInfoProvider: T
    lateinit var localizationDao: LocalizationDao

    /**
     * Downloads the strings; key is the date of the last update, empty for all strings. Returns
     * the LocalizationResponse.
     */
    abstract suspend fun fetch(key: String): Any?

    @Suppress("UNCHECKED_CAST")
    private val strings: StateFlow<LocalizedStrings> by lazy {
        // The table's rows become one LocalizedStrings; the second argument is not read.
        val mapper = LocalizationMapper(null) as suspend (List<LocalizationEntry>, Any?) -> LocalizedStrings
        localizationDao.getAll()
            .onEach { entries -> if (entries.isEmpty()) download() }
            .map { entries -> mapper(entries, null) }
            .stateIn(CoroutineScope(ioDispatcher), SharingStarted.Eagerly, LocalizedStrings(emptyMap()))
    }

    /**
     * Built on the first call; the same flow afterward. It holds no strings until the table has
     * some.
     */
    fun localizedStrings(): StateFlow<LocalizedStrings> = strings

    fun observeStrings(): StateFlow<LocalizedStrings> = strings

    // Runs on ioDispatcher, where the blocking DAO writes are made. A failed download leaves the
    // table empty and the strings as they are.
    private suspend fun download() {
        val response = runCatching { fetch("") }.getOrNull() as? LocalizationResponse ?: return
        localizationDao.clearAndInsert(response.localization.map { (key, value) -> LocalizationEntry(key, value) })
    }

    companion object {
        /**
         * The language the strings are downloaded in; read once from the app info each time.
         */
        @JvmStatic
        suspend fun getAppLanguageCode(repository: LocalizationRepositoryImpl<*>): String =
            (repository.appInfoProvider as AppInfoProvider).appInfo().first().languageCode
    }
}
