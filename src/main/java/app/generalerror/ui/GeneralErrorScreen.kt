/*
 * Shows the general error as an alert dialog whose title and OK text come from the view model's
 * localized strings. Dismissing the dialog and pressing OK act identically. Both hand the view
 * model's navigator NavRouteOptions for "generalErrorRoute" with inclusive set.
 */
package app.generalerror.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.AlertDialogContent
import app.ui.base.rememberString
import app.ui3.NavRoute.NavRouteOptions
import tormevan.core.ui.screens.generalerror.GeneralErrorViewModel

object GeneralErrorScreen {
    @Composable
    fun Content(
        model: GeneralErrorViewModel =
            hiltViewModel(),
    ) {
        // The strings are collected with lifecycle awareness, and each new value recomposes the
        // dialog so its title and button text follow it.
        val localized by model.dispatcher.localizedStrings().collectAsStateWithLifecycle()
        return AlertDialogContent(
            onDismissRequest = {
                model.navigator.navigate(
                    NavRouteOptions(
                        route = "generalErrorRoute",
                        inclusive = true,
                    ),
                )
            },
            title = localized.rememberString(key = "general.error.message"),
            primaryText = localized.rememberString(key = "alert.ok"),
            onPrimary = {
                model.navigator.navigate(
                    NavRouteOptions(
                        route = "generalErrorRoute",
                        inclusive = true,
                    ),
                )
            },
        )
    }
}
