/*
 * Shows a reservation confirmation alert whose texts come from the view model's observed strings
 * and whose message is filled from the view model's args. All three exits hand the navigator
 * NavRouteOptions with inclusive set. Each names the unfilled template
 * "reservationRoute/{argumentPlaceholder}" rather than a route with real arguments.
 */
package app.reservation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.AlertDialogContent
import app.anchored.formatArgs
import app.navigation.NavigationResultKey
import app.ui.base.rememberString
import app.ui3.NavRoute.NavArgument
import app.ui3.NavRoute.NavRouteOptions
import tormevan.app.ui.screens.reservation.ReservationViewModel

object ReservationScreen {
    @Composable
    fun Content(
        model: ReservationViewModel =
            hiltViewModel(),
    ) {
        // The strings are collected with lifecycle awareness. Each new value recomposes the dialog
        // and, through remember(localized), formats the message again.
        val localized by model.dispatcher.observeStrings().collectAsStateWithLifecycle()
        // Outside dismissal and the close button navigate identically. Only confirm attaches a
        // ReservationEvent with the vehicle id, addressed to "homeRoute".
        return AlertDialogContent(
            onDismissRequest = {
                model.navigator.navigate(
                    NavRouteOptions(
                        route = "reservationRoute/{argumentPlaceholder}",
                        inclusive = true,
                    ),
                )
            },
            icon = "⏱️",
            title = localized.rememberString(key = "alert.reserve.title"),
            message = remember(localized) {
                // A null vehicle name becomes an empty string and null minutes are passed as "",
                // so the description always gets two arguments. The message is rebuilt only when
                // localized changes, not when args change.
                localized.getString("alert.reserve.description").formatArgs(
                    model.args.vehicleName.orEmpty(),
                    model.args.reservationMinutes ?: "",
                )
            },
            primaryText = localized.rememberString(key = "alert.reserve.submit"),
            secondaryText = localized.rememberString(key = "close.button"),
            onPrimary = {
                model.navigator.navigate(
                    NavRouteOptions(
                        route = "reservationRoute/{argumentPlaceholder}",
                        inclusive = true,
                        argument = NavArgument(
                            value = ReservationEvent(model.args.vehicleId),
                            // The result is delivered under the enum constant's name.
                            name = NavigationResultKey.ReservationNavigationResult.name,
                            key = "homeRoute",
                        ),
                    ),
                )
            },
            onSecondary = {
                model.navigator.navigate(
                    NavRouteOptions(
                        route = "reservationRoute/{argumentPlaceholder}",
                        inclusive = true,
                    ),
                )
            },
        )
    }
}
