/*
 * Shows one name field for the new rider and splits what is typed into the first and last name of
 * RegistrationViewModel. The view model's two name flows stay the source of truth; the screen
 * keeps only the raw typed text, so spacing lost by the split is not overwritten while typing.
 * Errors arrive as string keys, and "registration_failed" also opens RegisterScreen.
 */
package tormevan.app.ui.screens.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.register.RegisterScreen
import app.camera.callbacks.LoginComposable
import app.camera.callbacks.LoginInputComposable
import app.camera.callbacks.LoginLabelComposable
import app.camera.callbacks.LoginTitleText
import app.camera.callbacks.LoginToggleComposable
import app.ui.base.rememberString

/**
 * The new rider's name, after the phone is verified; the first word is the first name, the rest
 * the last name.
 */
@Composable
fun RegistrationScreen(vm: RegistrationViewModel) {
    val strings by vm.strings.collectAsStateWithLifecycle()
    val first by vm.firstName.collectAsStateWithLifecycle()
    val last by vm.lastName.collectAsStateWithLifecycle()
    val isLoading by vm.isLoading.collectAsStateWithLifecycle()
    val errorKey by vm.errorKey.collectAsStateWithLifecycle()
    // Rebuilt from the view model: "Ann" and "Lee Ray" give "Ann Lee Ray", and empty parts drop
    // out, so there is no stray space.
    val name = listOf(first, last).filter { it.isNotEmpty() }.joinToString(" ")
    var typedName by remember { mutableStateOf(name) }
    // The typed text wins while it splits back to the same parts, which keeps the trailing space
    // of "Ann " (first "Ann", last ""); if the names were changed elsewhere, the rebuilt name is
    // shown instead.
    val shownName = if (typedName.substringBefore(' ') == first && typedName.substringAfter(' ', "") == last) typedName else name
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        LoginTitleText(rememberString(strings, "registration_title"))()
        LoginInputComposable(shownName, { typed ->
            typedName = typed
            // Splits at the first space only: "Ann Lee Ray" gives first "Ann" and last "Lee Ray",
            // and text with no space gives an empty last name.
            vm.onNameChange(typed.substringBefore(' '), typed.substringAfter(' ', ""))
        }, rememberString(strings, "registration_name_hint"))()
        errorKey?.let { LoginLabelComposable(strings.getString(it))() }
        if (errorKey == "registration_failed") {
            RegisterScreen(strings.getString("registration_failed"), vm::onErrorDismiss, vm::onStartOver, hiltViewModel())
        }
        LoginToggleComposable(isLoading)()
        LoginComposable(rememberString(strings, "registration_finish"), vm::onRegisterClick, !isLoading, false)()
    }
}
