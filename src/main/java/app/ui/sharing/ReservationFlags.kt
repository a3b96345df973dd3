package app.ui.sharing

import kotlin.coroutines.Continuation
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

/** Start of the reserve request: the card's reserve button shows its loading state. */
internal class ReserveVehicleInitCoroutine(
    private val viewModel: VehicleCardViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.reserving.value = true
    }
}

/** End of the reserve request, whatever its outcome: the reserve button's loading state ends. */
internal class VehicleCardOFlagReset(private val viewModel: VehicleCardViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.reserving.value = false
    }
}

/** Start of the cancel-reservation request: the card's button shows its loading state. */
internal class ReloadNavigationCoroutine(
    private val viewModel: VehicleCardViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.reserving.value = true
    }
}

/** End of the cancel-reservation request, whatever its outcome: the loading state ends. */
internal class ReservationCanceledAction(private val viewModel: VehicleCardViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.reserving.value = false
    }
}
