/*
 * Decodes the screen arguments from saved state, fetches price data for their vehicle and model
 * ids, and exposes it as a StateFlow of CalvaRioUiState. The repository's saveCalvaRio is handed
 * to the fetcher as its onFetched callback. Each distinct response is mapped to Success, and
 * Loading is the value before the first one.
 */
package tormevan.app.ui.screens.calvario

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import com.squareup.moshi.Moshi
import unnamed.MiscUtils
import core.AppScope
import data.PricingRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.anchored.RouteEncoder
import repository.VehiclePricingRepository
import app.fetch.Fetcher
import tormevan.app.data.vehicle.CalvaRioResponse

class CalvaRioViewModel(
    savedStateHandle: SavedStateHandle,
    private val appScope: AppScope,
    private val pricingRepository: PricingRepository,
    repository: VehiclePricingRepository,
) : ViewModel() {

    /**
     * A missing argumentPlaceholder entry throws while the view model is constructed, so no fetch
     * is ever set up.
     */
    private val args: CalvaRioArgs = savedStateHandle.get<String>("argumentPlaceholder")
        ?.let { MiscUtils.invokeProxy(Moshi.Builder(), CalvaRioArgs::class.java, RouteEncoder.decode(it)) }
        ?: throw Throwable("argumentPlaceholder not set")

    /**
     * The additionalInfo lines are joined into one string, so ["a", "b"] becomes a and b separated
     * by a newline, and null subscription flags become false. Upstream collection stops five
     * seconds after the last subscriber leaves.
     */
    val calvaRioUiState: StateFlow<CalvaRioUiState> = (
        Fetcher(
            { repository.fetchCalvaRio(args.vehicleId, args.vehicleModelId) },
            repository.dispatcher,
            onFetched = { repository.saveCalvaRio(it) },
        ).flow
    ).distinctUntilChanged()
        .map { response: CalvaRioResponse ->
            CalvaRioUiState.Success(
                priceGroups = response.priceGroups,
                additionalInfo = response.additionalInfo.joinToString(separator = "\n"),
                subscriptionApplied = response.subscriptionApplied ?: false,
                subscriptionAvailable = response.subscriptionAvailable ?: false,
                subscriptionSubAccountId = response.subscriptionSubAccountId,
                increasedPrice = response.increasedPrice,
                decreasedPrice = response.decreasedPrice,
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = CalvaRioUiState.Loading,
        )
}
