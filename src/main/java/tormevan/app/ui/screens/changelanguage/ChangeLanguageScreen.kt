/*
 * Lists the languages from the view model's uiState under a back row, marks the selected one and
 * offers a Save button. A tap on a row runs that item's own onClick, and Save calls onButtonClick.
 * All labels are looked up by key in the strings flow.
 */
package tormevan.app.ui.screens.changelanguage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.AppButton
import app.ui.base.rememberString
import components.CheckMarkItem
import components.MenuButton
import components.SelectionItem
import modifiers.screenModifier

/**
 * The profile's language screen on "changeLanguageRoute": the server's languages with the app's
 * (or the picked) one checked; Save makes the pick the app's language.
 */
@Composable
internal fun ChangeLanguageScreen(model: ChangeLanguageViewModel = hiltViewModel()) {
    val state by model.uiState.collectAsStateWithLifecycle()
    val strings by model.strings.collectAsStateWithLifecycle()
    Surface(modifier = Modifier.fillMaxSize().screenModifier(), color = Color.White) {
        Column {
            MenuButton(text = rememberString(strings, "profile.option.language"), onClick = model::onBackClick)
            // Takes the height left under the back row, scrolls, and is padded above the
            // navigation bar.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).navigationBarsPadding()) {
                Spacer(Modifier.height(30.dp))
                // The check mark goes on the item whose id equals selectedLanguageIsoCode, so only
                // one row is marked as long as the ids are distinct.
                state.languageItems.forEach { item ->
                    SelectionItem(
                        trailing = { if (item.id == state.selectedLanguageIsoCode) CheckMarkItem(active = true) },
                        text = item.getText(),
                        onClick = item.onClick,
                    )
                }
                Spacer(Modifier.weight(1f))
                // Enabled only while isLanguageChanged is set and no request is running. During
                // the request the button shows loading and stays disabled, so a second tap cannot
                // send the request again.
                AppButton(
                    onClick = model::onButtonClick,
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    text = rememberString(strings, "profile.save"),
                    enabled = state.isLanguageChanged && !state.isMakingUniqueApiCall,
                    loading = state.isMakingUniqueApiCall,
                )
            }
        }
    }
}
