/*
 * Holds the reservation screen's state and decodes its ReservationArgs once, at construction, from
 * the "argumentPlaceholder" saved-state entry. The raw string passes through RouteEncoder.decode
 * and then MiscUtils.invokeProxy with a fresh Moshi builder, and a missing entry throws before the
 * ViewModel exists.
 */
package tormevan.app.ui.screens.reservation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import com.squareup.moshi.Moshi
import app.anchored.RouteEncoder
import app.ui3.NavigationController
import unnamed.MiscUtils

class ReservationViewModel(
    savedStateHandle: SavedStateHandle,
    val dispatcher: AppConfigFetcher,
    val navigator: NavigationController
) : ViewModel() {

    // Parse the route argument
    val args: ReservationArgs = (savedStateHandle.get<String>("argumentPlaceholder")
        ?: throw Throwable("argumentPlaceholder not set"))
        .let { RouteEncoder.decode(it) }
        .let {
            MiscUtils.invokeProxy(
                Moshi.Builder(),
                ReservationArgs::class.java,
                it
            )
        }
}
