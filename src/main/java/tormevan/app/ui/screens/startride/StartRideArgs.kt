package tormevan.app.ui.screens.startride

import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Route argument of the start-ride screen (as JSON): the started ride's vehicle and its type. */
data class StartRideArgs(val vehicleId: Int, val vehicleTypeId: Int) {
    companion object {
        const val ROUTE = "startRideRoute/{argumentPlaceholder}"

        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(StartRideArgs::class.java)

        /** "startRideRoute/{argumentPlaceholder}" with [args] as JSON ('%' escaped before '+', as the other routes do). */
        fun route(args: StartRideArgs): NavRoute = NavRoute.NavigateTo(
            ROUTE.replace("{argumentPlaceholder}", RouteEncoder.encode(adapter.toJson(args).replace("%", "%25").replace("+", "%2B"))),
            singleTopNavOptions,
        )
    }
}
