/*
 * Shows the confirmation dialog for cancelling a scheduled taxi ride. Its texts come from the view
 * model's localized strings flow, and its confirm button is gated by the view model's loading
 * flow. Dismissal goes to the view model's onDismissRequest and confirmation to its
 * onPositiveButtonClick.
 */
package app.ui.taxicancel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anchored.AlertDialogContent
import app.theme.AppColors
import app.ui.base.rememberString
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel

/**
 * With no model passed, the view model is taken from the current ViewModelStoreOwner, and the call
 * throws via error if none is provided.
 */
@Composable
fun CancelTaxiBookingDialog(
    model: CancelTaxiBookingViewModel = viewModel(
        CancelTaxiBookingViewModel::class.java,
        LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    ),
) {
    // Collected with the lifecycle, so each new strings emission recomposes and the four labels
    // are looked up again.
    val strings by model.localization.strings().collectAsStateWithLifecycle()
    val title = rememberString(strings, "taxi.scheduled.ride.cancel.dialog.title")
    val description = rememberString(strings, "taxi.scheduled.ride.cancel.dialog.message")
    val confirmLabel = rememberString(strings, "prompt_cancel")
    val dismissLabel = rememberString(strings, "close.button")
    // The confirm button is disabled whenever model.loading is true, updated on every emission.
    val loading by model.loading.collectAsStateWithLifecycle()

    // Tapping outside and pressing the close button both call model.onDismissRequest, so the two
    // behave identically.
    AlertDialogContent(
        onDismissRequest = model::onDismissRequest,
        icon = "⚠️",
        title = title,
        message = description,
        secondaryText = dismissLabel,
        onSecondary = model::onDismissRequest,
        primaryText = confirmLabel,
        onPrimary = model::onPositiveButtonClick,
        primaryColor = AppColors.paleGray,
        primaryEnabled = !loading,
    )
}
