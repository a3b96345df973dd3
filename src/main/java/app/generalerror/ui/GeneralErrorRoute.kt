/*
 * Builds the argument-free, single-top NavigateTo for "generalErrorRoute", with no key.
 */
package app.generalerror.ui

import app.nav.singleTopNavOptions
import app.ui3.NavRoute.NavigateTo

object GeneralErrorRoute {
    fun route(): NavigateTo = NavigateTo(
        route = "generalErrorRoute",
        options = singleTopNavOptions,
        key = null,
    )
}
