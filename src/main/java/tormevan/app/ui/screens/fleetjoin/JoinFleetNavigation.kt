package tormevan.app.ui.screens.fleetjoin

import app.ui3.NavRoute
import app.ui3.NavigationController

/** Navigates to [direction] (a route with its options). */
fun NavigationController.navigate(direction: NavRoute.NavigateTo) = navigate(route = direction)
