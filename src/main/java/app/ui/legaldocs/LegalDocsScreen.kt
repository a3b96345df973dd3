/*
 * Shows a dialog listing the terms and privacy policy, with a close button. Localized text comes
 * from the view model's strings flow, collected as Compose state so the dialog recomposes on
 * change; taps go to the view model's click handlers, which open a web view.
 */
package app.ui.legaldocs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.anchored.AlertDialogContent
import app.anchored.ClickableListItem
import app.ui.base.rememberString
import tormevan.app.ui.screens.legaldocs.LegalDocsViewModel

@Composable
public fun LegalDocsScreen(model: LegalDocsViewModel = hiltViewModel()) {
    val strings = model.stringsRepository.strings().collectAsState()
    val title = rememberString(strings.value, "profile.option.legal.documents")
    val closeText = rememberString(strings.value, "close.button")
    // The list is rebuilt only when the localized strings change.
    val items = remember(strings.value) {
        val termsTitle = strings.value.get("terms.webview.title")
        val policyTitle = strings.value.get("policy.title")
        // Titles captured here also become the web view titles.
        listOf(
            ClickableListItem("1", termsTitle) { model.onTermsClick(termsTitle) },
            ClickableListItem("2", policyTitle) { model.onPolicyClick(policyTitle) },
        )
    }
    // Dismissing and pressing close share one handler.
    AlertDialogContent(
        model::onDismissRequest,
        title = title,
        items = items,
        secondaryText = closeText,
        onSecondary = model::onDismissRequest,
    )
}
