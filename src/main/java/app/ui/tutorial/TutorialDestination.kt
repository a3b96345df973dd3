/*
 * Builds the tutorial screen's navigation command from its arguments: Moshi JSON, escaped and
 * encoded into the route's placeholder, sent single-top with no key.
 */
package app.ui.tutorial

import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.tutorial.TutorialArgs

/** "tutorialRoute/{argumentPlaceholder}" with [args] as JSON ('%' escaped before '+', as the other routes do). */
fun tutorialDestination(args: TutorialArgs): NavRoute.NavigateTo {
    val json = Moshi.Builder().build().adapter(TutorialArgs::class.java).toJson(args)
    // '%' is escaped first so that the '%2B' added for '+' is not escaped again into '%252B'.
    val route = "tutorialRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")),
    )
    return NavRoute.NavigateTo(route, singleTopNavOptions, null)
}
