package app.ui.selection

import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import app.ui3.NavRoute.NavigateTo
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.selection.SelectionArgs

/**
 * The route to the selection dialog, with [args] as JSON in "selectionRoute/{argumentPlaceholder}";
 * the pick comes back as [SelectionResult] under "SelectionNavigationResult" on the caller's entry.
 */
fun selectionRoute(args: SelectionArgs): NavigateTo =
    NavigateTo(
        route = "selectionRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            RouteEncoder.encode(
                Moshi.Builder().build().adapter(SelectionArgs::class.java).toJson(args)
                    .replace("%", "%25").replace("+", "%2B"),
            ),
        ),
        options = singleTopNavOptions,
        key = null,
    )
