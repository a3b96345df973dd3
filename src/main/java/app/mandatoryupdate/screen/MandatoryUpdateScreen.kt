/*
 * Shows an alert that cannot be dismissed, with its title, text and button label looked up by key
 * in the view model's localization state; its one button launches a view intent for the URL in the
 * dialog args.
 */
package app.mandatoryupdate.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.AlertDialogContent
import app.ui.base.rememberString
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel
import tormevan.core.ui.screens.mandatoryupdate.getLocalization

@Composable
fun showUpdateDialog(model: MandatoryUpdateViewModel = hiltViewModel()) {
    val localContext: Context = LocalContext.current
    // Lifecycle-aware collection stops reading the flow while the screen is below the started
    // state.
    val localizationState = model.localizationRepository.getLocalization()
        .collectAsStateWithLifecycle()

    val alertTitle = rememberString(strings = localizationState.value, key = "alert_update_title")
    val alertText = rememberString(strings = localizationState.value, key = "alert_update_text")
    val alertOk = rememberString(strings = localizationState.value, key = "alert_update_ok")

    AlertDialogContent(
        title = alertTitle,
        message = alertText,
        icon = "⚠️",
        onDismissRequest = {},
        onPrimary = {
            localContext.openUrl(url = model.args.url)
        },
        primaryText = alertOk,
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
    )
}

private fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    // NEW_TASK lets startActivity work from a Context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
