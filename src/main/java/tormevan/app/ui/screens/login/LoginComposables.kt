/*
 * Builds the phone login screen from small Compose pieces. LoginScreen collects the registration
 * view model's flows and passes plain values and callbacks to the private LoginContent, which lays
 * them out in one column. LoginPreview feeds the same layout fixed values and preview strings.
 * LoginContent draws its parts through factory objects that are built and then invoked with ().
 * The rest are the row, button, countdown, input, error label and progress pieces.
 */
package tormevan.app.ui.screens.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.camera.callbacks.LoginActionComposable
import app.camera.callbacks.LoginComposable
import app.camera.callbacks.LoginInputComposable
import app.camera.callbacks.LoginLabelComposable
import app.camera.callbacks.LoginTitleText
import app.camera.callbacks.LoginToggleComposable
import app.camera.callbacks.NavigationActionFactory
import app.localization.previewLocalizedStrings
import app.ui.base.rememberString
import java.util.Locale
import tormevan.app.ui.screens.registration.RegistrationViewModel

/** A tappable row: [title] over [subtitle] (the country and its dial code on the login screen). */
@Composable
fun LoginAction(title: String, subtitle: String, onClick: () -> Unit) {
    // clickable is placed before padding, so a tap anywhere in the row, including its 12 dp
    // vertical padding, calls onClick.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
        Text(text = title, style = MaterialTheme.typography.bodyLarge)
        Text(text = subtitle, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The screen's main button; while [isLoading] it shows a progress indicator instead of [label]. */
@Composable
fun LoginButton(label: String, onClick: () -> Unit, isEnabled: Boolean, isLoading: Boolean) {
    // Loading also disables the button, so onClick cannot fire again while a request runs.
    Button(onClick = onClick, enabled = isEnabled && !isLoading, modifier = Modifier.fillMaxWidth()) {
        // While loading, the label is not drawn at all; only the 20 dp indicator is.
        if (isLoading) CircularProgressIndicator(modifier = Modifier.size(20.dp)) else Text(text = label)
    }
}

/**
 * The resend row of the code screen: [value] seconds left before the code can be resent; at 0 a
 * tap on it calls [onClick].
 */
@Composable
fun LoginHeader(onClick: () -> Unit, value: Int) {
    // Any positive count shows the countdown, and zero or a negative value shows the resend
    // button: 3 gives "3 s", while 0 gives the refresh symbol.
    if (value > 0) {
        Text(text = "$value s", modifier = Modifier.padding(vertical = 12.dp))
    } else {
        TextButton(onClick = onClick) { Text(text = "↻") }
    }
}

/** A text field that takes the focus when it appears. */
@Composable
fun LoginInput(text: String, hint: String, onValueChange: (String) -> Unit) {
    // remember keeps one FocusRequester for the field's lifetime, so the effect below always
    // targets the requester attached to this field.
    val focusRequester = remember { FocusRequester() }
    // The keyboard type is fixed to Phone for every use of this field.
    OutlinedTextField(
        value = text,
        onValueChange = onValueChange,
        placeholder = { Text(text = hint) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
    )
    // Keyed on Unit, the effect runs once when the field enters composition and is disposed when
    // it leaves; NavigationActionFactory builds the effect body around the requester.
    DisposableEffect(Unit, effect = NavigationActionFactory(focusRequester))
}

/**
 * Draws the text in the theme's error colour and bodyMedium style.
 */
@Composable
fun LoginLabel(text: String) {
    Text(text = text, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
}

/**
 * A TextButton holding only the given text.
 */
@Composable
fun LoginTextButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(text = text) }
}

/** A progress indicator, shown while a request of the screen runs. */
@Composable
fun LoginToggle(visible: Boolean) {
    // When not visible, nothing is emitted, so the indicator takes no space.
    if (visible) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

/** The login screen with keys for texts, for previews. */
@Composable
fun LoginPreview() {
    // Strings come from previewLocalizedStrings, every callback does nothing and the phone starts
    // empty.
    LoginContent(
        title = rememberString(previewLocalizedStrings, "login_title"),
        countryName = "Belgium", dialCode = "+32", phone = "", phoneHint = "470 00 00 00",
        error = null, continueLabel = rememberString(previewLocalizedStrings, "login_continue"), isLoading = false,
        onCountryClick = {}, onPhoneChange = {}, onContinueClick = {},
    )
}

/**
 * The first screen of a rider who is not signed in: the country (opens the country list), the
 * phone number, and continue, which sends the SMS code.
 */
@Composable
fun LoginScreen(vm: RegistrationViewModel) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started and
    // resumes when it returns.
    val strings by vm.strings.collectAsStateWithLifecycle()
    val country by vm.country.collectAsStateWithLifecycle()
    val phone by vm.phone.collectAsStateWithLifecycle()
    val isLoading by vm.isLoading.collectAsStateWithLifecycle()
    val errorKey by vm.errorKey.collectAsStateWithLifecycle()
    // Locale with an empty language and the ISO code gives the country name in the default locale,
    // so BE shows as Belgium in English. The error key is looked up only when it is not null.
    LoginContent(
        title = rememberString(strings, "login_title"),
        countryName = Locale("", country.isoCode).displayCountry,
        dialCode = country.dialCode,
        phone = phone,
        phoneHint = rememberString(strings, "login_phone_hint"),
        error = errorKey?.let { strings.getString(it) },
        continueLabel = rememberString(strings, "login_continue"),
        isLoading = isLoading,
        onCountryClick = vm::onCountryClick,
        onPhoneChange = vm::onPhoneChange,
        onContinueClick = vm::onContinueClick,
    )
}

/**
 * The layout shared by LoginScreen and LoginPreview; it holds no state and only passes values and
 * callbacks down.
 */
@Composable
private fun LoginContent(
    title: String,
    countryName: String,
    dialCode: String,
    phone: String,
    phoneHint: String,
    error: String?,
    continueLabel: String,
    isLoading: Boolean,
    onCountryClick: () -> Unit,
    onPhoneChange: (String) -> Unit,
    onContinueClick: () -> Unit,
) {
    // Children sit 12 dp apart inside 24 dp of padding.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each factory is constructed with its values and then invoked with (), which draws its
        // part at this point in the column.
        LoginTitleText(title)()
        LoginActionComposable(onCountryClick, countryName, dialCode)()
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The dial code is also shown in front of the phone field, besides the country row
            // above.
            Text(text = dialCode, modifier = Modifier.padding(end = 8.dp))
            LoginInputComposable(phone, onPhoneChange, phoneHint)()
        }
        // With no error, the label is left out entirely and takes no space.
        if (error != null) LoginLabelComposable(error)()
        // The third argument is always true here; of the button's inputs, only isLoading changes
        // between calls.
        LoginComposable(continueLabel, onContinueClick, true, isLoading)()
    }
}
