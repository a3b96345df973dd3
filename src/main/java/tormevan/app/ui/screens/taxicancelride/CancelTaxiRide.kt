/*
 * Drives the dialog that asks whether to cancel a taxi ride. CancelTaxiRideScreen shows the
 * question and two buttons, and the extension functions on CancelTaxiRideViewModel carry out the
 * choice. onCancelClick runs the cancel request through launchRequest and sets isCancelling around
 * it; the screen reads that flag back through cancelling. On success home gets a result and the
 * dialog's route is popped. An HTTP 400 whose JSON body has a "message" pops it too and opens the
 * API error dialog with that text. Keep only pops the route.
 */
package tormevan.app.ui.screens.taxicancelride

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.anchored.AppButton
import app.anchored.AppText
import app.apierror.compose.apiErrorRoute
import app.localization.LocalizedStrings
import app.navigation.NavigationResultKey
import app.ui.base.localizedString
import app.ui3.NavRoute
import retrofit2.HttpException
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/**
 * This route pattern is passed to NavRouteOptions with true wherever this dialog closes: on
 * success, on a refused cancel and on keep.
 */
private const val ROUTE = "cancelTaxiRideRoute/{argumentPlaceholder}"

/**
 * Cancels the ride of the arguments: on success home gets TaxiRideCanceledResult (it fetches the
 * ride again and planning starts over) and the dialog closes; a refusal shows the backend's message.
 */
fun CancelTaxiRideViewModel.onCancelClick() {
    // onStart raises isCancelling and onFinish lowers it, so the buttons' loading and enabled
    // states follow the request.
    scope.launchRequest(
        viewModelScope,
        onStart = { isCancelling.value = true },
        request = { dispatcher.api.cancelTaxiRide(args.rideId) },
        onSuccess = {
            navigator.sendResult(true, NavigationResultKey.TaxiRideCanceledResult.name, "homeRoute")
            navigator.navigate(NavRoute.NavRouteOptions(ROUTE, true))
        },
        onError = { error ->
            val message = (error as? HttpException)?.takeIf { it.code() == 400 }?.response()?.errorBody()?.string()
                ?.let { body -> dispatcher.moshi.adapter(Map::class.java).fromJson(body)?.get("message") as? String }
            if (message != null) {
                // Reached only for a 400 whose body parses as JSON with a string "message". The
                // lambda then returns true, and for every other error it returns false. The cancel
                // dialog closes before the error dialog opens.
                navigator.navigate(NavRoute.NavRouteOptions(ROUTE, true))
                // The backend's message is shown as it came, without translation.
                navigator.navigate(apiErrorRoute(ApiErrorDialogArgs(message, emoji = "\u26a0\ufe0f")))
            }
            message != null
        },
        onFinish = { isCancelling.value = false },
    )
}

/** Keeps the ride: the dialog closes. */
fun CancelTaxiRideViewModel.onKeepClick() = navigator.navigate(NavRoute.NavRouteOptions(ROUTE, true))

/** Asks whether to cancel the ride: cancel it, or keep it. */
@Composable
fun CancelTaxiRideScreen(viewModel: CancelTaxiRideViewModel, translations: LocalizedStrings) {
    // cancelling is collected with the lifecycle, so collection pauses while the screen is not
    // started.
    val cancelling by viewModel.cancelling.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(16.dp)).padding(20.dp)) {
        AppText(text = localizedString(translations, "taxi.cancel.title"), fontWeight = FontWeight.Bold)
        // While cancelling, the confirm button shows loading instead of starting a second request.
        AppButton(
            onClick = { viewModel.onCancelClick() },
            text = localizedString(translations, "taxi.cancel.confirm"),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            loading = cancelling,
        )
        // Keep is disabled during the request, so the dialog cannot be popped while the cancel is
        // still running.
        AppButton(
            onClick = { viewModel.onKeepClick() },
            text = localizedString(translations, "taxi.cancel.keep"),
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            enabled = !cancelling,
        )
    }
}
