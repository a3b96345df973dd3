/*
 * Renders the profile settings screen with Jetpack Compose. ProfileScreen collects the view
 * model's UI state and translated strings, then hands plain values and callbacks to the stateless
 * ProfileContent. ProfileContent lays out a top bar with a save button, editable name and email
 * fields, a read-only phone field, option rows, an optional marketing switch and destructive
 * action rows. User edits flow back up through lambdas that copy the state through updateState,
 * and the upload-ID dialog is drawn over the content while its state flag is set. NameField,
 * EmailField and MarketingCheckboxRow are small wrappers that fix the keyboard, spacing and switch
 * settings for their rows.
 */
package tormevan.app.ui.screens.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.anchored.AppButton as ActionButton
import components.AppSwitch
import components.AppTextField
import app.anchored.LoadingIndicator
import app.ui.uploadid.UploadIdDialog
import components.OptionRow
import app.anchored.TopBar
import app.anchored.TopBarHeight
import androidx.compose.material.SwitchDefaults
import core.InputFieldState
import core.ScreenEffects
import app.ui.base.Scrim as SystemBarsColor
import app.ui.base.rememberString
import insets.scrollContentPadding
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings
import app.ui.modifier.screenPadding
import yoio.app.R
import app.theme.AppColors
import app.theme.LocalAppColors as LocalThemeColors

/**
 * Stateful entry point that connects the view model to ProfileContent. Every field ProfileContent
 * shows is read from one state snapshot per recomposition, and every user action is routed back
 * into the model.
 */
@Composable
fun ProfileScreen(
    model: ProfileViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Any new
    // state emission recomposes the whole screen with the fresh snapshot.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Translations are collected separately, so a language change recomposes every label without
    // touching the profile state.
    val strings by model.localizationManager.translations.collectAsStateWithLifecycle()

    ProfileContent(
        strings = strings,
        isLoading = state.isLoading,
        isSaveEnabled = state.isSaveEnabled,
        isSaving = state.isSaving,
        onSaveClick = model::onSaveButtonClicked,
        name = state.name,
        onNameChange = { value ->
            // Input longer than 128 characters is ignored
            if (value.length <= 128) {
                // The limit rejects the whole change rather than truncating it. Pasting 130
                // characters into a 10-character name leaves the 10-character name in place.
                model.updateState(null) { it.copy(name = value) }
            }
        },
        email = state.email,
        onEmailChange = { value ->
            // Input longer than 128 characters is ignored
            if (value.length <= 128) {
                // Only the nested value is replaced. The other properties of the email
                // InputFieldState, such as isError, are carried over unchanged by copy until the
                // model sets them.
                model.updateState(null) { it.copy(email = it.email.copy(value = value)) }
            }
        },
        phoneNumber = state.phoneNumber,
        isDocumentVerificationVisible = state.isDocumentVerificationVisible,
        marketingChecked = state.marketingChecked,
        onMarketingChange = { checked ->
            model.updateState(null) { it.copy(marketingChecked = checked) }
            model.viewModelScope.launch {
                // The switch state is updated first so it moves at once. The save then runs in
                // viewModelScope, so it keeps going if this screen leaves composition before it
                // finishes.
                model.saveMarketingConsent(checked)
            }
        },
        isMarketingEnabled = state.isMarketingEnabled,
        isMarketingLoading = state.isMarketingLoading,
        isDeleteCardVisible = state.isDeleteCardVisible,
        onBackClick = model::onBackButtonClick,
        isMarketingVisible = state.isMarketingVisible,
        onLanguageClick = model::onLanguageRowClick,
        onDocumentClick = model::onDocumentVerificationRowClick,
        onLegalDocumentsClick = model::onLegalDocumentsRowClick,
        onDeleteCardClick = model::onDeleteCardRowClick,
        onLogoutClick = model::onLogoutRowClick,
        onDeleteClick = model::onDeleteRowClick
    )
    // Declared after ProfileContent, so the dialog is composed on top of the screen. It disappears
    // as soon as the model clears isUploadIdShown, for example through onUploadIdDismiss.
    if (state.isUploadIdShown) {
        UploadIdDialog(onConfirm = model::onUploadIdConfirm, onDismissRequest = { model.onUploadIdDismiss() }, model = hiltViewModel())
    }
    // Called on every composition with a transparent colour and true.
    SystemBarsColor(Color.Transparent, true)
    ScreenEffects()
}

/**
 * Stateless layout. All data arrives as parameters and every interaction leaves through a
 * callback; the only state kept here is the scroll position.
 */
@Composable
fun ProfileContent(
    strings: LocalizedStrings,
    isLoading: Boolean,
    isSaveEnabled: Boolean,
    isSaving: Boolean,
    onSaveClick: () -> Unit,
    name: String,
    onNameChange: (String) -> Unit,
    email: InputFieldState,
    onEmailChange: (String) -> Unit,
    phoneNumber: String,
    isDocumentVerificationVisible: Boolean,
    marketingChecked: Boolean,
    onMarketingChange: (Boolean) -> Unit,
    isMarketingEnabled: Boolean,
    isMarketingLoading: Boolean,
    isDeleteCardVisible: Boolean,
    onBackClick: () -> Unit,
    isMarketingVisible: Boolean,
    onLanguageClick: () -> Unit,
    onDocumentClick: () -> Unit,
    onLegalDocumentsClick: () -> Unit,
    onDeleteCardClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize().screenPadding(),
        color = Color.White
    ) {
        Column {
            // The Box overlays the save button on the top bar. The inner Box is pinned to the
            // bottom end and given TopBarHeight, so the button sits vertically centred in the
            // bar's own row.
            Box {
                TopBar(title = strings.rememberString("menu.profile"), onBack = onBackClick)
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .height(TopBarHeight),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    val saveText = strings.rememberString("profile.save")
                    val focusManager = LocalFocusManager.current
                    ActionButton(
                        {
                            // Focus is cleared before saving so the keyboard closes and no field
                            // stays in edit mode while the save runs.
                            focusManager.clearFocus()
                            onSaveClick()
                        },
                        enabled = isSaveEnabled,
                        loading = isSaving,
                        text = saveText,
                        fontSize = 16.sp,
                        lineHeight = 26.sp
                    )
                }
            }
            // While loading, only the form area is replaced by the indicator. The top bar and save
            // button stay visible and keep their enabled and loading flags.
            if (isLoading) {
                LoadingIndicator()
            } else {
                // rememberScrollState keeps the scroll offset across recompositions, for example
                // when a keystroke updates the state.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .scrollContentPadding()
                ) {
                    // Only the text fields get the 24 dp side padding. The option rows below are
                    // drawn edge to edge.
                    Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp)) {
                        NameField(label = strings.rememberString("name.placeholder"), value = name, onValueChange = onNameChange)
                        EmailField(
                            label = strings.rememberString("email.placeholder"),
                            value = email.value,
                            onValueChange = onEmailChange,
                            isError = email.isError
                        )
                        // Read-only field, edits are ignored
                        AppTextField(phoneNumber, {}, Modifier.fillMaxWidth(), false)
                    }
                    // Separates the field group from the option rows.
                    Spacer(modifier = Modifier.height(20.dp))
                    OptionRow(strings.rememberString("profile.option.language"), onClick = onLanguageClick)
                    OptionRow(strings.rememberString("profile.option.legal.documents"), onClick = onLegalDocumentsClick)
                    // Document verification is listed only when the state allows it. Language and
                    // legal documents rows are always shown.
                    if (isDocumentVerificationVisible) {
                        OptionRow(strings.rememberString("profile.option.document.verification"), onClick = onDocumentClick)
                    }
                    // The marketing row is hidden entirely when not visible. When visible, it can
                    // still be disabled or show loading through the enabled and isLoading flags.
                    if (isMarketingVisible) {
                        MarketingCheckboxRow(
                            label = strings.rememberString("profile.marketing.checkbox"),
                            checked = marketingChecked,
                            onCheckedChange = onMarketingChange,
                            enabled = isMarketingEnabled,
                            isLoading = isMarketingLoading
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // The delete-card row is conditional, while the logout and delete-account rows
                    // below it are always shown. All three rows use the destructive colour.
                    if (isDeleteCardVisible) {
                        OptionRow(
                            strings.rememberString("profile.option.delete.card"),
                            AppColors.destructive,
                            onDeleteCardClick,
                            icon = { Icon(painterResource(R.drawable.ic_delete_card), contentDescription = null) }
                        )
                    }
                    OptionRow(
                        strings.rememberString("profile.option.logout"),
                        AppColors.destructive,
                        onLogoutClick,
                        icon = { Icon(painterResource(R.drawable.ic_logout), contentDescription = null) }
                    )
                    // This is the only row that passes endIcon as null; the other rows keep
                    // OptionRow's default end icon.
                    OptionRow(
                        strings.rememberString("profile.option.delete"),
                        AppColors.destructive,
                        onDeleteClick,
                        icon = { Icon(painterResource(R.drawable.ic_delete_account), contentDescription = null) },
                        endIcon = null
                    )
                    // Bottom margin after the last row.
                    Spacer(modifier = Modifier.height(13.dp))
                }
            }
        }
    }
}

/**
 * A label beside a switch. The label takes all width left after the switch and wraps to at most
 * two lines.
 */
@Composable
fun MarketingCheckboxRow(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
    isLoading: Boolean
) {
    Column {
        Row(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // fillMaxWidth combined with weight(1f) gives the text only the leftover width, so a
            // long label wraps instead of pushing the switch off the row.
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 14.dp, end = 16.dp, bottom = 14.dp),
                color = AppColors.textSecondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 21.sp,
                maxLines = 2,
                style = MaterialTheme.typography.h5
            )
            // Material's colors parameters are, in order, checked thumb and track, checked track
            // alpha, unchecked thumb and track, unchecked track alpha, then the four disabled
            // colours. Because the disabled colours repeat the enabled ones and both alphas are 1,
            // a disabled switch looks the same as an enabled one.
            AppSwitch(
                checked,
                onCheckedChange,
                Modifier.align(Alignment.CenterVertically),
                enabled,
                colors = SwitchDefaults.colors(
                    Color.White,
                    LocalThemeColors.current.primary,
                    1f,
                    AppColors.uncheckedThumb,
                    AppColors.uncheckedTrack,
                    1f,
                    Color.White,
                    LocalThemeColors.current.primary,
                    AppColors.uncheckedThumb,
                    AppColors.uncheckedTrack
                ),
                isLoading = isLoading
            )
        }
    }
}

/**
 * A full-width name input. Words capitalization starts each word in upper case, and the Done key
 * clears focus instead of moving to the next field.
 */
@Composable
fun NameField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit
) {
    // Read during composition so the onDone lambda can clear focus later without looking up the
    // focus manager again.
    val focusManager = LocalFocusManager.current
    // The change lambda forwards every value unchanged. The length limit and state update happen
    // in the caller.
    AppTextField(
        value,
        { onValueChange(it) },
        Modifier.fillMaxWidth().padding(top = 28.dp),
        label = { Text(label) },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
}

/**
 * A full-width email input with an email keyboard. It does no checking itself; the error styling
 * depends only on the isError value passed in.
 */
@Composable
fun EmailField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean
) {
    // Captured during composition for the Done action, in the same way as in NameField.
    val focusManager = LocalFocusManager.current
    // The top padding is 16 dp, smaller than the name field's 28 dp, so this field sits closer
    // under the name field.
    AppTextField(
        value,
        { onValueChange(it) },
        Modifier.fillMaxWidth().padding(top = 16.dp),
        label = { Text(label) },
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
}
