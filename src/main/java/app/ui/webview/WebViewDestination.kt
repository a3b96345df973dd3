package app.ui.webview

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.anchored.RouteEncoder
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import tormevan.app.ui.screens.webview.WebViewArgs

/**
 * "webViewRoute/{argumentPlaceholder}" with [args] as JSON ('%' escaped before '+'); each of [options]
 * is applied to the navigation options in turn.
 */
fun webViewDestination(args: WebViewArgs, options: List<(NavOptionsBuilder) -> Unit>): NavRoute.NavigateTo {
    val json = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(WebViewArgs::class.java).toJson(args)
    val route = "webViewRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B")),
    )
    return NavRoute.NavigateTo(route, navOptions { options.forEach { it(this) } }, null)
}
