/*
 * Opens the terms document in a web view, launched in the view model's scope. The URL is localized
 * to the configured language, and navigation pops the legal documents route inclusively.
 */
package app.ui.legaldocs

import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.media.webViewRoute
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import localizedUrl
import tormevan.app.ui.screens.legaldocs.LegalDocsViewModel
import tormevan.app.ui.screens.webview.WebViewArgs

public fun LegalDocsViewModel.onTermsClick(title: String) {
    viewModelScope.launch {
        val settings = riderSettingsRepository.riderSettings().filterNotNull().first()
        // Only the first config emission is used, read once per tap.
        val config = appConfigRepository.appConfig().first()
        navigator.navigate(
            webViewRoute(
                WebViewArgs(localizedUrl(settings.termsUrl, config.languageCode), title),
                navOptions(TermsNavigationLambda),
            )
        )
    }
}
