/*
 * Looks up a localized value for the given key by passing the app's current language code and the
 * key to the delegate API.
 */
package app.api

import app.prefs.AppInfoProvider
import app.localization.LocalizationRepositoryImpl

class AppConfigFetcher(val delegate: RiderAppApi) : LocalizationRepositoryImpl<AppInfoProvider>() {

    override suspend fun fetch(key: String): Any? {
        val languageCode = LocalizationRepositoryImpl.getAppLanguageCode(this)
        return delegate.getLocalization(languageCode, key)
    }
}
