package changelanguage

import app.anchored.ClickableListItem

/** The change-language screen: the server's languages, the one picked, and whether Save is under way. */
data class LanguageUiState(
    val isLoading: Boolean = false,
    val languageItems: List<ClickableListItem> = emptyList(),
    val selectedLanguageIsoCode: String? = null,
    val isLanguageChanged: Boolean = false,
    val isMakingUniqueApiCall: Boolean = false,
)
