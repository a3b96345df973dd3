/*
 * Drives the language picker. It merges the fetched language list, the user's pick and a loading
 * flag into one UI state. Clicking a list item only records the pick. The confirm button then
 * saves the pick, swaps the stored strings for the server's, and navigates up. loadingState is
 * shared between the button request, which sets and clears it, and the UI state, which shows it as
 * isMakingUniqueApiCall.
 */
package tormevan.app.ui.screens.changelanguage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AppConfigFetcher
import api.LanguageCatalog
import app.api.LanguagesContinuation
import app.api.LanguagesDelayContinuation
import app.prefs.AppInfoProvider
import changelanguage.LanguageUiState
import kotlinx.coroutines.flow.distinctUntilChanged
import app.anchored.ClickableListItem
import app.fetch.Fetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import app.ui3.NavigationController
import app.orders.RepositoryHolder
import settings.ConfigRepository
import app.changelanguage.ChangeLanguageButtonClickCoroutine
import app.ui3.NavRoute
import app.localization.LocalizationEntry
import kotlinx.coroutines.withContext
import tormevan.core.data.app.LocalizationResponse

internal class ChangeLanguageViewModel(
    private val session: AppInfoProvider,
    private val repository: AppConfigFetcher,
    private val navigator: NavigationController,
    languageCatalog: LanguageCatalog,
    private val languageRepository: RepositoryHolder,
    private val localeStore: ConfigRepository
) : ViewModel() {

    /**
     * Null means nothing has been picked on this screen yet. The UI state then shows the app's
     * current locale as selected.
     */
    private val selectedLanguage = MutableStateFlow<String?>(null)

    @JvmField val loadingState = MutableStateFlow(false)

    /**
     * The state is rebuilt whenever the language list, the pick or the loading flag changes.
     * distinctUntilChanged drops repeats of an equal list, so identical re-emissions do not
     * rebuild the items.
     */
    val uiState = combine(
        (
            Fetcher(
                LanguagesContinuation(languageCatalog, null),
                languageCatalog.languagesCache,
                onUnauthorized = LanguagesDelayContinuation(languageCatalog, null)
            ).flow
        ).distinctUntilChanged(),
        selectedLanguage,
        loadingState
    ) { languages, currentSelectedLanguageIso, isLoading ->

        val currentAppLocale = session.appInfo().first().languageCode

        // Each item is keyed by ISO code. Clicking one only updates selectedLanguage; nothing is
        // saved until onButtonClick.
        val languageItems = languages.map { language ->
            ClickableListItem(
                id = language.isoCode,
                text = language.displayName,
                onClick = {
                    selectedLanguage.value = language.isoCode
                }
            )
        }

        // The app locale is read fresh on each emission. isLanguageChanged is true only for a pick
        // different from it. For example, with the locale at "en", picking "de" gives true, while
        // picking "en" gives false.
        LanguageUiState(
            isLoading = false,
            languageItems = languageItems,
            selectedLanguageIsoCode = currentSelectedLanguageIso ?: currentAppLocale,
            isLanguageChanged = currentSelectedLanguageIso != null && currentSelectedLanguageIso != currentAppLocale,
            isMakingUniqueApiCall = isLoading
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        LanguageUiState()
    )

    /** The strings the screen shows. */
    val strings get() = repository.localizedStrings()

    fun onBackClick() = navigator.navigate(NavRoute.NavigateUp)

    /**
     * Makes the picked language the app's: saves it, replaces the stored strings with the server's
     * strings in it, and goes back. A failure only ends the loading state.
     */
    @Suppress("UNCHECKED_CAST")
    fun onButtonClick() {
        // Without a pick, the click does nothing and no request starts.
        val isoCode = selectedLanguage.value ?: return
        // The language code is saved first. The stored strings are replaced only once the fetch
        // returns; if the fetch fails, the new code stays saved but the old strings remain.
        localeStore.launchRequest(
            viewModelScope,
            onStart = { loadingState.value = true },
            request = {
                session.setLanguageCode(isoCode)
                val response = repository.fetch("") as LocalizationResponse
                withContext(repository.ioDispatcher) {
                    // Each key/value pair of the response becomes a LocalizationEntry. The write
                    // runs on the repository's IO dispatcher and clears the old entries, so no
                    // keys from the previous language are left.
                    repository.localizationDao.clearAndInsert(response.localization.map { (key, value) -> LocalizationEntry(key, value) })
                }
            },
            onSuccess = {
                loadingState.value = false
                navigator.navigate(NavRoute.NavigateUp)
            },
            onError = ChangeLanguageButtonClickCoroutine(this, null) as suspend (Throwable) -> Boolean,
        )
    }
}
