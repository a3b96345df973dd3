package app.ui.coroutines

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.window.DialogProperties
import app.calvario.ui.CalvaRioSingletons
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.ratedialog.RateRideGooglePlayDialog
import tormevan.app.ui.screens.rateride.RateRideScreen
import tormevan.app.ui.screens.endride.EndRideScreen
import tormevan.app.ui.screens.endridephoto.EndRidePhotoRoute
import tormevan.app.ui.screens.endridephoto.EndRidePhotoViewModel
import tormevan.app.ui.screens.startride.StartRideArgs
import tormevan.app.ui.screens.startride.StartRideScreen
import wv.SharePromoBackStackLambda
import wv.SharePromoEntryArgsLambda
import wv.SharePromoExitArgsLambda
import wv.SharePromoRouteMatcher

/**
 * The sharing ride destinations of the root graph, under the routes the code navigates to: the
 * start-ride tutorial with its unlock button (after the vehicle card starts a ride), the end-ride
 * tutorial with its end button (the card's end button), the end-ride photo, rating the ride, and
 * the dialog asking to rate the app on Google Play (after a rating of 4 or 5), and the vehicle's price
 * list (calvaRioRoute, from the price on the vehicle card).
 */
internal fun NavGraphBuilder.sharingRideDestinations() {
    composable(StartRideArgs.ROUTE) { StartRideScreen() }
    composable("endRideRoute/{argumentPlaceholder}") { EndRideScreen() }
    composable(EndRidePhotoViewModel.ROUTE) { EndRidePhotoRoute() }
    composable(
        "rateRideRoute/{argumentPlaceholder}",
        enterTransition = { SharePromoEntryArgsLambda(this) as EnterTransition? },
        exitTransition = { SharePromoBackStackLambda(this) },
        popEnterTransition = { SharePromoRouteMatcher(this) as EnterTransition? },
        popExitTransition = { SharePromoExitArgsLambda(this) as ExitTransition? },
    ) { RateRideScreen(hiltViewModel()) }
    dialog("calvaRioRoute/{argumentPlaceholder}") { Column { CalvaRioSingletons.content(this, it) } }
    dialog("rateRideGooglePlayRoute", dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) { RateRideGooglePlayDialog(hiltViewModel()) }
}
