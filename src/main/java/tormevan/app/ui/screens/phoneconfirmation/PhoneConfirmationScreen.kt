/*
 * Draws the SMS code screen from the flows of PhoneConfirmationViewModel: the strings, code,
 * remaining seconds, loading flag and error key are collected with the lifecycle, and each change
 * recomposes the column. Input goes back only through the view model's handlers, so the screen
 * keeps no state of its own.
 */
package tormevan.app.ui.screens.phoneconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.camera.callbacks.LoginComposable
import app.camera.callbacks.LoginComposableWithCallback
import app.camera.callbacks.LoginInputComposable
import app.camera.callbacks.LoginLabelComposable
import app.camera.callbacks.LoginTextComposable
import app.camera.callbacks.LoginTitleText
import app.ui.base.rememberString

/** The SMS code screen: the code sent to the phone, confirm, resend after the countdown. */
@Composable
fun PhoneConfirmationScreen(vm: PhoneConfirmationViewModel = hiltViewModel()) {
    val strings by vm.strings.collectAsStateWithLifecycle()
    val code by vm.code.collectAsStateWithLifecycle()
    val remaining by vm.remainingSeconds.collectAsStateWithLifecycle()
    val isLoading by vm.isLoading.collectAsStateWithLifecycle()
    val errorKey by vm.errorKey.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        LoginTitleText(rememberString(strings, "phone_confirmation_title"))()
        // The phone is shown exactly as the route argument carries it, with no formatting here.
        Text(text = vm.args.phone)
        LoginInputComposable(code, vm::onCodeChange, rememberString(strings, "phone_confirmation_code_hint"))()
        // The error is held as a key and looked up in the current strings on each recomposition,
        // so it follows a change of language; null shows no label.
        errorKey?.let { LoginLabelComposable(strings.getString(it))() }
        LoginComposable(rememberString(strings, "phone_confirmation_confirm"), vm::onConfirmClick, true, isLoading)()
        Text(text = rememberString(strings, "phone_confirmation_resend"))
        // The remaining seconds come from the view model's elapsedRealtime countdown;
        // onResendClick ignores taps while this value is above zero.
        LoginComposableWithCallback(vm::onResendClick, remaining)()
        LoginTextComposable(rememberString(strings, "phone_confirmation_change_number"), vm::onBackClick)()
    }
}
