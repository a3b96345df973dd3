/*
 * Reads this screen's arguments from its saved-state entry and exposes driver information for the
 * ride as a state flow that starts at null.
 */
package tormevan.app.ui.screens.drarelor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import com.squareup.moshi.Moshi
import app.fetch.Fetcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.ui3.NavigationController
import repository.DriverInfoFetch
import repository.DriverInfoOnStart
import app.util2.RateRideTaxiRepository
import app.anchored.RouteEncoder
import unnamed.MiscUtils

class DrareLorViewModel(
  taxiRepository: RateRideTaxiRepository,
  savedStateHandle: SavedStateHandle,
  val navigator: NavigationController
) : ViewModel() {

  /**
   * A missing argumentPlaceholder entry throws during construction, so the screen cannot open
   * without it.
   */
  val args: DrareLorArgs = MiscUtils.invokeProxy(Moshi.Builder(), DrareLorArgs::class.java,
    RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder")
      ?: throw Throwable("argumentPlaceholder not set")))

  /**
   * distinctUntilChanged drops repeated equal values, and WhileSubscribed(5000) keeps the upstream
   * running for five seconds after the last collector leaves, so a quick resubscribe reuses it.
   */
  val driverInfoState =
    (Fetcher(
      DriverInfoFetch(taxiRepository, args.rideId, null),
      taxiRepository.updates,
      onStart = DriverInfoOnStart(taxiRepository, null)
    ).flow).distinctUntilChanged().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
}
