/*
 * Shows the cancel-reservation alert and reports the rider's choice only through navigation. Both
 * buttons pop the dialog's own route. Only the confirm button attaches a result, keyed for
 * "homeRoute", so the home screen can act on it.
 */
package reservationcancel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.AlertDialogContent
import app.navigation.NavigationResultKey
import app.results.NavigationEvent
import app.ui3.NavRoute.NavArgument
import app.ui3.NavRoute.NavRouteOptions
import tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel

/**
 * The cancel-reservation dialog ("cancelReservationRoute/{argumentPlaceholder}"): confirming hands
 * a NavigationEvent back to "homeRoute" as CancelReservationNavigationResult, where the vehicle
 * card cancels; closing (or the reservation running out, see the view model) just leaves.
 */
@Composable
fun CancelReservationScreen(model: CancelReservationViewModel = hiltViewModel()) {
    // Collected with lifecycle awareness, so the dialog's texts follow later changes of the
    // localized strings while it is shown.
    val localized by model.dispatcher.localizedStrings().collectAsStateWithLifecycle()
    // Popping ROUTE inclusively removes the dialog itself from the back stack; the same lambda
    // serves dismissal and the secondary button, so both leave with no result attached.
    val close = { model.navigator.navigate(NavRouteOptions(ROUTE, inclusive = true)) }
    // The icon is a fixed emoji character; the title, message and button texts all come from the
    // localized strings by key.
    AlertDialogContent(
        onDismissRequest = close,
        icon = "\u23f0",
        title = localized.getString("alert.reservation.cancel.title"),
        message = localized.getString("alert.reservation.cancel.description"),
        primaryText = localized.getString("alert.reservation.cancel.submit"),
        onPrimary = {
            model.navigator.navigate(
                NavRouteOptions(
                    ROUTE,
                    inclusive = true,
                    argument = NavArgument(NavigationEvent(), NavigationResultKey.CancelReservationNavigationResult.name, "homeRoute"),
                ),
            )
        },
        secondaryText = localized.getString("close.button"),
        onSecondary = close,
    )
}

/**
 * Must stay equal to the pattern used by cancelReservationCommand, since both buttons pop the back
 * stack by this exact route.
 */
const val ROUTE = "cancelReservationRoute/{argumentPlaceholder}"
