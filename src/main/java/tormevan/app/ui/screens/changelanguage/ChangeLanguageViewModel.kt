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

internal class ChangeLanguageViewModel(
    private val session: AppInfoProvider,
    private val repository: AppConfigFetcher,
    private val navigator: NavigationController,
    languageCatalog: LanguageCatalog,
    private val languageRepository: RepositoryHolder,
    private val localeStore: ConfigRepository
) : ViewModel() {

    private val selectedLanguage = MutableStateFlow<String?>(null)

    private val loadingState = MutableStateFlow(false)

    /**
     * Re-runs whenever the language list, the pick or the loading flag changes. The app locale is
     * read once per run via first(), so a locale change alone does not re-emit.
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

        // A click only stores the ISO code in selectedLanguage, which triggers this combine again.
        val languageItems = languages.map { language ->
            ClickableListItem(
                key = language.isoCode,
                title = language.displayName,
                onClick = {
                    selectedLanguage.value = language.isoCode
                }
            )
        }

        // With no pick, the app locale shows as selected. Picking the current locale counts as
        // unchanged: "en" picked with app locale "en" gives isLanguageChanged false.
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

}
