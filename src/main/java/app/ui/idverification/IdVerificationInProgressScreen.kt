/*
 * Shows an alert dialog whose title, message and OK label are looked up by key in the view model's
 * localized strings; both dismissing the dialog and pressing OK call the view model's
 * onDismissRequest.
 */
package app.ui.idverification

import android.os.Build

import androidx.compose.runtime.Composable

import androidx.compose.runtime.collectAsState

import androidx.compose.runtime.getValue

import androidx.compose.runtime.remember

import androidx.hilt.navigation.compose.hiltViewModel

import app.anchored.AlertDialogContent

import app.ui.base.rememberString

import tormevan.app.ui.screens.idverificationinprogress.IdVerificationInProgressViewModel

@Composable
fun IdVerificationInProgressScreen(
    model: IdVerificationInProgressViewModel = hiltViewModel(),
) {
    // collectAsState recomposes this screen each time the repository emits a new set of strings.
    val localizer by model.localizationRepository.localizedStrings().collectAsState()

    // Strings for alert
    val title = rememberString(localizer, "alert.verification.title")
    val description = rememberString(localizer, "alert.verification.description")

    val okTitle = rememberString(localizer, "alert.ok")

    // The emoji depends on the platform version
    val icon = remember {
        // Remembered without keys because the SDK level cannot change while the app runs.
        if (Build.VERSION.SDK_INT >= 32) "\uD83E\uDEAA" else "\uD83D\uDD16"
    }

    AlertDialogContent(
        onDismissRequest = model::onDismissRequest,
        icon = icon,
        title = title,
        message = description,
        primaryText = okTitle,
        onPrimary = model::onDismissRequest,
    )
}
