/*
 * Turns a tap on the driver into navigation to the driver screen, carrying the ride id and driver
 * name as JSON inside the route.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.lifecycle.ViewModel
import app.anchored.RouteEncoder
import app.nav.singleTopNavOptions
import app.ui3.NavRoute
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.drarelor.DrareLorArgs

/** The active ride sheet's view model: a tap on the driver opens the driver screen. */
class ActiveRideViewModel(val navigator: NavigationController) : ViewModel() {
    fun onDriverClick(rideId: Int, driverName: String) {
        // A new Moshi instance serialises the args on every tap; the JSON is then passed through
        // RouteEncoder.encode before it replaces the placeholder.
        val json = Moshi.Builder().build().adapter(DrareLorArgs::class.java).toJson(DrareLorArgs(rideId, driverName))
        // The route is sent with singleTopNavOptions.
        navigator.navigate(
            NavRoute.NavigateTo("drareLorRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", RouteEncoder.encode(json)), singleTopNavOptions),
        )
    }
}
