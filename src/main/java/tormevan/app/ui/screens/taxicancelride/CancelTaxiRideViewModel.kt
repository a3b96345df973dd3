/*
 * Decodes the ride to cancel from the saved-state entry and keeps a cancelling flag, writable
 * through isCancelling and exposed read-only through cancelling.
 */
package tormevan.app.ui.screens.taxicancelride

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui3.NavigationController
import app.util2.RateRideTaxiRepository
import requests.RequestLauncher
import rides.RideRepository
import app.anchored.RouteEncoder
import unnamed.MiscUtils

class CancelTaxiRideViewModel(
  savedStateHandle: SavedStateHandle,
  val rideRepository: RideRepository,
  val navigator: NavigationController,
  val scope: RequestLauncher,
  val dispatcher: RateRideTaxiRepository
) : ViewModel() {

  /**
   * Throws when argumentPlaceholder is missing, so construction fails before the flag exists.
   */
  val args: CancelTaxiRideArgs = MiscUtils.invokeProxy(Moshi.Builder(), CancelTaxiRideArgs::class.java,
    RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder")
      ?: throw Throwable("argumentPlaceholder not set")))

  val isCancelling = MutableStateFlow(false)
  /**
   * Collectors of cancelling see every change made to isCancelling but cannot set the flag
   * themselves.
   */
  val cancelling: StateFlow<Boolean> = isCancelling.asStateFlow()
}
