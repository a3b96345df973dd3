@file:JvmName("ApiErrorRoute")

package app.apierror.compose

import androidx.navigation.NavOptions
import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import app.ui3.NavRoute.NavigateTo
import com.squareup.moshi.Moshi
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/**
 * The route to the api-error dialog, with [args] as JSON in "apiErrorRoute/{argumentPlaceholder}".
 * '%' and '+' are escaped before the JSON is encoded into the route, as in CalvaRioRoute.
 */
@JvmOverloads
fun apiErrorRoute(args: ApiErrorDialogArgs, navOptions: NavOptions? = singleTopNavOptions): NavigateTo =
    NavigateTo(
        route = "apiErrorRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            RouteEncoder.encode(
                Moshi.Builder().build().adapter(ApiErrorDialogArgs::class.java).toJson(args)
                    .replace("%", "%25").replace("+", "%2B"),
            ),
        ),
        options = navOptions,
        key = null,
    )
