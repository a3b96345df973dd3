package app.ui.sharing

import kotlin.coroutines.Continuation
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

/** Sets the card's reserve/cancel button loading state ([VehicleCardViewModel.reserving]) to [value]. */
internal open class ReservingFlag(private val viewModel: VehicleCardViewModel, private val value: Boolean) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.reserving.value = value
    }
}

/** Start of the reserve request: the card's reserve button shows its loading state. */
internal class ReserveVehicleInitCoroutine(
    viewModel: VehicleCardViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : ReservingFlag(viewModel, true)

/** End of the reserve request, whatever its outcome: the reserve button's loading state ends. */
internal class VehicleCardOFlagReset(viewModel: VehicleCardViewModel) : ReservingFlag(viewModel, false)

/** Start of the cancel-reservation request: the card's button shows its loading state. */
internal class ReloadNavigationCoroutine(
    viewModel: VehicleCardViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : ReservingFlag(viewModel, true)

/** End of the cancel-reservation request, whatever its outcome: the loading state ends. */
internal class ReservationCanceledAction(viewModel: VehicleCardViewModel) : ReservingFlag(viewModel, false)
