package rateride

import androidx.navigation.NavOptions
import app.anchored.RouteEncoder
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import tormevan.app.ui.screens.rateride.RateRideArgs

/** The rate-ride route, rateRideRoute/{argumentPlaceholder}, with its arguments as JSON. */
object RateRideDestination {
    const val route = "rateRideRoute/{argumentPlaceholder}"

    fun navigate(args: RateRideArgs, navOptions: NavOptions?): NavRoute {
        val json = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(RateRideArgs::class.java).toJson(args)
        // '%' is replaced before '+' so the '%' of '%2B' is not escaped again, as for the other routes.
        return NavRoute.NavigateTo(
            route.replace("{argumentPlaceholder}", RouteEncoder.encode(json.replace("%", "%25").replace("+", "%2B"))),
            navOptions,
        )
    }
}
