/*
 * Decodes CancelReservationArgs from the saved route argument and, as soon as it is created,
 * starts a coroutine that navigates to the cancel route once the reservation's expiration time is
 * reached. The expiration is compared with SystemClock.elapsedRealtime, so it is a point on the
 * boot-relative clock, not wall time. The coroutine runs in viewModelScope and is cancelled when
 * the ViewModel is cleared.
 */
package tormevan.app.ui.screens.reservationcancel

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AppConfigFetcher
import com.squareup.moshi.Moshi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.anchored.RouteEncoder
import app.ui3.NavigationController
import app.ui3.NavRoute
import unnamed.MiscUtils

class CancelReservationViewModel (
        savedStateHandle: SavedStateHandle,
        val dispatcher: AppConfigFetcher,
        val navigator: NavigationController
        ) : ViewModel(){

    /**
     * Declared before the init block, so it is set before the coroutine reads it; a missing entry
     * throws during construction.
     */
    val args = (savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set"))
            .let { RouteEncoder.decode(it) }
            .let {
                MiscUtils.invokeProxy(Moshi.Builder(),
                    CancelReservationArgs::class.java,
                    it)
            }

    init {
        viewModelScope.launch {
            // For example, an expiration of 65000 with elapsedRealtime at 60000 leaves 5000 ms to
            // wait, and a past expiration gives zero or less and navigates at once.
            val remaining = args.reservationExpirationRealtime - SystemClock.elapsedRealtime()
            if (remaining > 0) {
                delay(remaining)
                navigateToCancelRoute()
            } else {
                navigateToCancelRoute()
            }
        }
    }

    private fun navigateToCancelRoute() {
        val route = NavRoute.NavRouteOptions(
                "cancelReservationRoute/{argumentPlaceholder}",
                true,
            )

        navigator.navigate(route)

    }
}
