package tormevan.app.ui.screens.calvario

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.internal.g_2
import com.squareup.moshi.Moshi
import common.parseJson
import core.AppScope
import data.PricingRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import navigation.decodeArgument
import repository.VehiclePricingRepository
import resource.NetworkBoundResource
import tormevan.app.data.vehicle.CalvaRioResponse

class CalvaRioViewModel(
    savedStateHandle: SavedStateHandle,
    private val appScope: AppScope,
    private val pricingRepository: PricingRepository,
    repository: VehiclePricingRepository,
) : ViewModel() {

    /**
     * The args arrive as an encoded JSON string under this key. Without it the ViewModel cannot be
     * created.
     */
    private val args: CalvaRioArgs = savedStateHandle.get<String>("argumentPlaceholder")
        ?.let { parseJson(Moshi.Builder(), CalvaRioArgs::class.java, decodeArgument(it)) }
        ?: throw Throwable("argumentPlaceholder not set")

    /**
     * Null subscription flags become false. additionalInfo lines are joined with newlines, so an
     * empty list gives "". Loading shows until the first result. The upstream stays active 5 s
     * after the last collector leaves, so a short gap does not restart it.
     */
    val calvaRioUiState: StateFlow<CalvaRioUiState> = g_2.q(
        NetworkBoundResource(
            { repository.fetchCalvaRio(args.vehicleId, args.vehicleModelId) },
            repository.dispatcher,
            saveFetchResult = { repository.saveCalvaRio(it) },
        ).flow,
    )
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
