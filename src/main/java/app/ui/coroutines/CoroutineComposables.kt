/*
 * Composes the app's root. Content collects the rider view model's flows, wraps one NavHost in the
 * theme, lays the splash over it until loading ends, and starts observers for navigation commands
 * and toasts. RootNavHost registers the destinations on one NavController, some directly and the
 * rest through NavGraphBuilder extensions. The navigation observer is switched off while the
 * mandatory update dialog is the current entry.
 */
package app.ui.coroutines

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import app.reservation.ui.ReservationSingletons
import reservationcancel.CancelReservationScreen
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.hilt.navigation.compose.hiltViewModel
import app.camera.callbacks.LoginNavigation
import app.camera.callbacks.PhoneFlowEnterTransition
import app.camera.callbacks.PhoneFlowExitTransition
import app.camera.callbacks.RegistrationGraphComposable
import tormevan.app.ui.screens.choosecountry.ChooseCountryScreen
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationScreen
import tormevan.app.ui.screens.registration.RegistrationScreen
import tormevan.app.ui.screens.registration.RegistrationViewModel
import app.home.HomeScreenComposables
import app.home.SlideEnterRouteFilter
import app.home.SlideExitRouteFilter
import app.mandatoryupdate.screen.mandatoryUpdatePreview
import app.ui.idverification.previewContent
import idverification.IdVerificationComposables
import app.flashlight.ScanIdEnterTransition
import app.flashlight.ScanIdExitTransition
import app.flashlight.ScanIdLambdas
import app.nav.NavStack
import app.splash.SplashScreen
import app.theme.AppTheme
import app.ui3.ObserveNavigator
import app.ui3.ObserveToastEvents
import tormevan.app.ui.RiderAppViewModel
import androidx.compose.ui.window.DialogProperties
import destinations.LocationMandatoryDestination
import locationrationale.LocationRationalePreviews
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryRoute
import tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel

/** The app's root composable, set as the content of the main activity. */
object CoroutineComposables {
    /**
     * Must equal the route given to the update dialog below. destination.route holds the pattern
     * with its placeholder, so the comparison in Content matches the registered string, not a
     * filled-in path.
     */
    private const val MANDATORY_UPDATE_ROUTE = "mandatoryUpdateRoute/{argumentPlaceholder}"

    /**
     * The theme with the colours of the rider settings, the one NavHost, and the splash screen
     * over it until [RiderAppViewModel.appLoadedFlow] is true. The navigator's commands and the
     * toasts are run here. The view model comes from the activity's default factory.
     */
    @Composable
    fun Content(model: RiderAppViewModel = viewModel()) {
        // Only the first part of this value reaches AppTheme; each new value recomposes the theme.
        val colors by model.loadingState.collectAsStateWithLifecycle()
        val appLoaded by model.appLoadedFlow.collectAsStateWithLifecycle()
        val navigating by model.navigatingState.collectAsStateWithLifecycle()
        // rememberNavController keeps the same controller across recompositions, and NavStack is
        // keyed on it, so NavStack is rebuilt only if the controller changes.
        val navController = rememberNavController()
        val navStack = remember(navController) { NavStack(navController) }
        // Observed so that Content recomposes on each change of the current entry and updateShown
        // is recomputed for the new top entry.
        val currentEntry by navController.currentBackStackEntryAsState()
        // navigatingState is cleared on the update path. Once the update dialog is on top the
        // navigator stops, so later commands (home, sign-in) stay queued and cannot close it; one
        // sent before the next frame still runs.
        val updateShown = !navigating && currentEntry?.destination?.route == MANDATORY_UPDATE_ROUTE

        AppTheme(colors = colors.first) {
            // Box draws its children in order, so the splash, drawn last, covers the NavHost. The
            // NavHost stays composed under it, so the start destination is ready when the splash
            // goes.
            Box(modifier = Modifier.fillMaxSize()) {
                RootNavHost(navController)
                if (!appLoaded) {
                    SplashScreen(load = true)
                }
            }
        }
        // Logout goes to the login screen.
        ObserveNavigator(navStack, model.userRepository, LoginNavigation.loginRoute, enabled = !updateShown)
        // Not gated by updateShown: toasts still show while the update dialog is open.
        ObserveToastEvents(model.sessionRepository)
    }

    /**
     * The routes the app navigates to, in the graph "rootGraph" that homeRoute pops. It starts on
     * the registration graph, where AuthRoute.SIGN_IN ("loginRoute", single top) lands.
     */
    @Composable
    private fun RootNavHost(navController: NavHostController) {
        // The start is the nested registrationGraph, which in turn starts on loginRoute, so that
        // route is the first screen built.
        NavHost(navController = navController, startDestination = "registrationGraph", route = "rootGraph") {
            navigation(startDestination = "loginRoute", route = "registrationGraph") {
                composable(
                    "loginRoute",
                    exitTransition = { PhoneFlowEnterTransition(this) as ExitTransition? },
                    popEnterTransition = { PhoneFlowExitTransition(this) as EnterTransition? },
                ) { RegistrationGraphComposable(navController)(this, it) }
                composable("chooseCountryRoute") { ChooseCountryScreen() }
                composable("phoneConfirmationRoute/{argumentPlaceholder}") { PhoneConfirmationScreen() }
                // RegistrationViewModel is taken from the registrationGraph entry, not this
                // route's, so it lives as long as the graph stays on the back stack.
                // remember(entry) skips the lookup on recomposition, and getBackStackEntry throws
                // if the graph entry is absent.
                composable(RegistrationViewModel.REGISTRATION_ROUTE) { entry ->
                    val parent = remember(entry) { navController.getBackStackEntry("registrationGraph") }
                    RegistrationScreen(hiltViewModel<RegistrationViewModel>(parent))
                }
            }
            // A sibling of registrationGraph in the root graph, so popping the registration graph
            // does not remove it.
            composable(
                "homeRoute",
                enterTransition = { SlideEnterRouteFilter(this) as EnterTransition? },
                exitTransition = { SlideExitRouteFilter(this) as ExitTransition? },
                content = HomeScreenComposables.cachedContent,
            )
            // A dialog destination is shown over the entry below it, which stays composed; this is
            // the entry the updateShown check looks for.
            dialog(MANDATORY_UPDATE_ROUTE, content = mandatoryUpdatePreview)
            dialog("idVerificationInProgressRoute", content = previewContent)
            dialog("idVerificationRequiredRoute/{argumentPlaceholder}", content = IdVerificationComposables.dialogContent)
            composable(
                "scanIdRoute",
                enterTransition = { ScanIdEnterTransition(this) },
                exitTransition = { ScanIdExitTransition(this) },
                content = ScanIdLambdas.contentLambda,
            )
            // These extensions add their destinations to this same builder, so all the routes
            // share one graph and one NavController.
            smallDialogs()
            profileDestinations()
            taxiDestinations()
            scanDestinations()
            subscriptionDestinations(navController)
            paymentDestinations()
            walletDestinations()
            sharingRideDestinations()
            rentalDestinations()
            // usePlatformDefaultWidth = false lets the dialog content choose its own width instead
            // of the platform dialog's default width.
            dialog(LocationMandatoryDestination.ROUTE, dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) {
                LocationMandatoryRoute()
            }
            dialog(LocationRationaleViewModel.ROUTE, content = LocationRationalePreviews.previewLambda)
            dialog("reservationRoute/{argumentPlaceholder}", content = ReservationSingletons.content)
            dialog(reservationcancel.ROUTE) { CancelReservationScreen() }
            // Its exit and pop-enter transitions run when another route covers it and when it is
            // shown again after a pop.
            composable(
                "rideHistoryListRoute/{argumentPlaceholder}",
                exitTransition = { app.ui.ridehistory.RideHistoryDetailsExitTransition(this) as ExitTransition? },
                popEnterTransition = { app.ui.ridehistory.RideHistoryDetailsEnterTransition(this) as EnterTransition? },
                content = app.ui.ridehistory.previewContent,
            )
            composable("supportRoute/{argumentPlaceholder}") { app.support.ui.SupportScreen() }
            composable("webViewRoute/{argumentPlaceholder}") { app.ui.webview.WebViewScreen() }
            dialog("legalDocsRoute", content = app.ui.legaldocs.ComposableSingletons.legalDocsContent)
            composable("tutorialRoute/{argumentPlaceholder}") { tormevan.app.ui.screens.tutorial.TutorialScreen() }
            composable("rideHistoryDetailsRoute/{argumentPlaceholder}") { tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsScreen() }
        }
    }
}
