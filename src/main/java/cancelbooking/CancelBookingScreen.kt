/*
 * Shows the booking-cancel confirmation dialog, with its title, message and button labels looked
 * up in the view model's string table. Close, outside taps and the secondary button all go to
 * onDismissRequest. The primary button hands four step functions to cancelRequest.launchRequest.
 * One of them, ShowDialogAfterDelay, sets dialogVisible, and this screen reads that flag back as
 * the dialog's loading state.
 */
package cancelbooking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anchored.AlertDialogContent
import app.theme.AppColors
import app.ui.base.rememberString
import tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel

@Composable
fun CancelBookingScreen(
    model: CancelBookingViewModel = viewModel(),
) {
    // t is collected as state, so any new string table from stringsFlow recomposes the screen and
    // the four labels below are looked up again.
    val t by model.stringsFlow.stateFlow().collectAsState()
    
    val title = rememberString(t, "alert.booking.cancel.title")
    val text = rememberString(t, "alert.booking.cancel.message")
    val cancel = rememberString(t, "alert.booking.cancel.button")
    val close = rememberString(t, "close.button")
    
    // Despite its name, this flag drives the dialog's loading indicator, not whether the dialog is
    // shown.
    val dialog by model.dialogVisible.collectAsState()

    // Only the ok button starts cancelRequest. Each tap starts a new launchRequest in viewModelScope,
    // which outlives this composable. Handlers are passed by position, so keep their order.
    AlertDialogContent(
        title = title,
        message = text,
        secondaryText = close,
        onSecondary = {
            model.onDismissRequest()
        },
        primaryText = cancel,
        onPrimary = {
            model.cancelRequest.launchRequest(model.viewModelScope,
                ShowDialogAfterDelay(model)::invoke,
                CollectStateCoroutine(model)::invoke,
                positiveButtonStep3(
                    model
                )::invoke,
                positiveButtonStep4(
                    model
                )::invoke
            )
        },
        onDismissRequest = model::onDismissRequest,
        loading = dialog,
        backgroundColor = AppColors.paleGray,
    )
}
