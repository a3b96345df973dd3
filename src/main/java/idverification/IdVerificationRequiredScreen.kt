/*
 * Shows an alert telling the user a document is required, with a title, message and button labels
 * looked up by key in the view model's localized strings. The primary button shows the close label
 * and dismisses. The secondary button shows the confirm label and starts verification through the
 * view model's token store, passing the route's token, the current activity and the dismiss
 * callback. The view model's loading flag drives the dialog's loading state: a delayed block of
 * that request sets it to true, and its trailing block sets it to false.
 */
package idverification

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.core.extensions.findActivity
import kotlinx.coroutines.delay
import app.ui.base.rememberString
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredViewModel
import app.anchored.AlertDialogContent
import app.navigation.LaunchSumSubCoroutine
import app.navigation.SumSubLaunchCoroutine

@Composable
fun IdVerificationRequired(mandatoryUpdateItemViewModel: IdVerificationRequiredViewModel = hiltViewModel()) {
    // Collected as Compose state, so the labels below are read again when the localized strings
    // emit a new value.
    val localizedStrings = mandatoryUpdateItemViewModel.localizationRepository.localizedStrings().collectAsState()

    val title = localizedStrings.value.rememberString("alert.document.required.title")
    val message = localizedStrings.value.rememberString("alert.document.required.description")
    val primaryButtonText = localizedStrings.value.rememberString("alert.document.required.confirm")
    val secondaryButtonText = localizedStrings.value.rememberString("close.button")

    val showAlert = mandatoryUpdateItemViewModel.isLoading.collectAsState()

    val context = LocalContext.current
    val activity = context.findActivity()
    AlertDialogContent(
        onDismissRequest = mandatoryUpdateItemViewModel::onDismissRequest,
        icon = remember {
            // remember picks the icon text once, by SDK level; S_V2 and newer get one glyph string
            // and older versions another.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                "\uD83E\uDEAA"
            } else {
                "\uD83D\uDD16"
            }
        }, title = title,
        message = message,
        primaryText = secondaryButtonText,
        onPrimary = mandatoryUpdateItemViewModel::onDismissRequest,
        secondaryText = primaryButtonText,

        onSecondary = {
            mandatoryUpdateItemViewModel.verificationLauncher.tokenStore.launchRequest(
                mandatoryUpdateItemViewModel.viewModelScope,
                {
                    delay(500)
                    mandatoryUpdateItemViewModel.mutableIsLoading.value = true
                },
                LaunchSumSubCoroutine(
                    mandatoryUpdateItemViewModel.verificationLauncher,
                    mandatoryUpdateItemViewModel.args.token,
                    null,
                ),
                SumSubLaunchCoroutine(activity, mandatoryUpdateItemViewModel::onDismissRequest, null) as suspend (Any?) -> Unit,
            ) {
                // Clears the loading flag that the delayed block above set to true.
                mandatoryUpdateItemViewModel.mutableIsLoading.value = false
            }
        },
        loading = showAlert.value
    )


}
