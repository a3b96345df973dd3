/*
 * Shows a localized no-internet alert dialog whose dismissal and OK button both navigate with the
 * same route options. The texts come from the view model's localization flow, which is collected
 * as Compose state, so they update whenever that flow emits.
 */
package app.ui.nointernet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.anchored.AlertDialogContent
import app.ui.base.rememberString
import app.ui3.NavRoute
import androidx.compose.runtime.collectAsState
import tormevan.core.ui.screens.nointernet.NoInternetViewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/**
 * The default view model comes from Hilt, scoped to the current ViewModelStoreOwner. With no owner
 * provided, checkNotNull throws IllegalStateException before anything is drawn.
 */
@Composable
fun NoInternetScreen(
    model: NoInternetViewModel = hiltViewModel(
        checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
    ),
) {
    val expression by model.localization.localizedStrings().collectAsState()
    val title = rememberString(expression, "no.internet.title")
    val text = rememberString(expression, "no.internet.description")
    val okText = rememberString(expression, "alert.ok")
    // Both callbacks build identical NavRouteOptions, so tapping outside and pressing OK lead to
    // the same navigation.
    AlertDialogContent(
        onDismissRequest = { model.navigator.navigate(NavRoute.NavRouteOptions("noInternetRoute", true)) },
        icon = "\uD83D\uDCE1",
        title = title,
        message = text,
        neutralText = okText,
        onNeutral = { model.navigator.navigate(NavRoute.NavRouteOptions("noInternetRoute", true)) },
    )
}
