package app.api

import app.prefs.AppInfoProvider
import app.localization.LocalizedFetcher
import kotlinx.coroutines.flow.first

class AppConfigFetcher(val delegate: RiderAppApi) : LocalizedFetcher<AppInfoProvider>() {

    override suspend fun fetch(key: String): Any? {
        // Suspends until the store emits, then uses only that first value, so the language is read
        // once per fetch.
        val info = appInfoProvider.appInfo().first()
        val languageCode = info.languageCode
        return delegate.getLocalization(languageCode, key)
    }
}
