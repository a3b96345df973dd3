package app.ui.nointernet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.anchored.AlertDialogContent
import app.ui.base.rememberString
import app.ui3.NavRoute
import e6.b_2
import tormevan.core.ui.screens.nointernet.NoInternetViewModel
import unnamed.ImageConverter

@Composable
fun NoInternetScreen(
    model: NoInternetViewModel = ImageConverter.openSession(
        checkNotNull(g6.a_2.a()) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
        NoInternetViewModel::class.java,
    ),
) {
    // Read through a delegate, so the three lookups below run again when it changes.
    val expression by b_2.c(model.B.a())
    val title = rememberString(expression, "no.internet.title")
    val text = rememberString(expression, "no.internet.description")
    val okText = rememberString(expression, "alert.ok")
    // Dismissing and pressing OK send the same route options, so both close the dialog
    // identically.
    AlertDialogContent(
        onDismiss = { model.C.c(NavRoute.NavRouteOptions("noInternetRoute", true)) },
        icon = "\uD83D\uDCE1",
        title = title,
        message = text,
        neutralButton = okText,
        onNeutralButton = { model.C.c(NavRoute.NavRouteOptions("noInternetRoute", true)) },
    )
}
