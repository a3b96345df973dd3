/*
 * Decodes CarListArgs from the route argument and holds the selected and clicked row indexes as
 * state flows. A tap is ignored while a clicked index is set. Otherwise the tap records the index,
 * restarts the click job and sends the request through RequestLauncher. On success the model is
 * passed to OnListItemClickNavigate. On error the click job is cancelled and selectedCarIndex is
 * cleared before the failure handler runs.
 */
package tormevan.app.ui.screens.rentalcarlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui3.NavRoute
import app.ui3.NavigationController
import draviro.CarListItemClickCoroutine
import draviro.CarListSearchCoroutine
import draviro.OnListItemClickFailure
import draviro.OnListItemClickNavigate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import requests.RequestLauncher
import ride.RideRepository
import tormevan.app.data.rent.RentVehicleModel

/**
 * The car list (route carListRoute/{argumentPlaceholder}): the cars the rental home fetched; a tap
 * marks the row and asks the server for that car's model, which goes back to home as
 * CarListNavigationResult; a failure clears the mark.
 */
class CarListViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: RideRepository,
    @JvmField val navigationController: NavigationController,
    private val requestLauncher: RequestLauncher,
) : ViewModel() {
    /**
     * Throws when the route has no argument.
     */
    val args: CarListArgs = CarListArgs.fromRoute(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"))

    /**
     * Returns the same object as args.
     */
    val availableCars: CarListArgs get() = args

    val selectedCarIndex = MutableStateFlow<Int?>(null)
    val selectedIndexState: StateFlow<Int?> = selectedCarIndex

    @JvmField val clickedItemState = MutableStateFlow<Int?>(null)

    private var clickJob: Job? = null

    fun onBackButtonPressed() {
        navigationController.navigate(NavRoute.NavigateUp)
    }

    fun onListItemClick(index: Int) {
        // Any tap that arrives while a row is already clicked is dropped.
        if (clickedItemState.value != null) return
        clickedItemState.value = index
        // Cancels an earlier click job before starting a new one, so at most one runs at a time.
        clickJob?.cancel()
        clickJob = viewModelScope.launch { CarListItemClickCoroutine(this@CarListViewModel, index) }
        requestLauncher.launchRequest(
            viewModelScope,
            request = { CarListSearchCoroutine(this, index) as RentVehicleModel },
            onSuccess = { model -> OnListItemClickNavigate(this, null).invoke(model, null) },
            onError = { error ->
                clickJob?.cancel()
                selectedCarIndex.value = null
                OnListItemClickFailure(this, null).invoke(error, null) as Boolean
            },
        )
    }
}
