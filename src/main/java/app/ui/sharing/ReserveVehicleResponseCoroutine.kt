/*
 * Handles a reserve response by picking one outcome in priority order: ID verification, then
 * payment, then wallet for deposit or top-up, otherwise storing a reservation state. Each branch
 * navigates via the navigator or session store, or writes the ride repository's vehicle state;
 * only the wallet branch may navigate twice.
 */
package app.ui.sharing

import apierror.ApiErrorDialogNavigation
import app.home.VehicleState
import idverification.IdVerificationRequiredNavigation
import kotlin.coroutines.Continuation
import tormevan.app.data.vehicle.ReserveVehicleResponse
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import wallet.WalletNavigation

// Parse the reserve response and navigate/update state.
internal class ReserveVehicleResponseCoroutine(
    private val viewModel: VehicleCardViewModel,
    private val vehicleId: Int
) : suspend (ReserveVehicleResponse) -> Unit {
    /**
     * Accepts and drops a continuation so a call with a trailing continuation argument builds the
     * same object.
     */
    constructor(viewModel: VehicleCardViewModel, vehicleId: Int, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(viewModel, vehicleId)

    override suspend fun invoke(response: ReserveVehicleResponse) {
        // Compared with true so that a null flag counts as not required.
        if (response.idVerificationRequired == true) {
            viewModel.navigator.navigate(
                IdVerificationRequiredNavigation.buildRoute(IdVerificationRequiredArgs(response.verificationMessage))
            )
        } else {
            val paymentRequired = response.paymentRequired
            val message = response.message
            if (paymentRequired) {
                // Payment wins over deposit and top-up; the message is forwarded as it is, even
                // when null.
                viewModel.sessionStore.navigateToPayment("SHARING", message, null, null)
            } else {
                if (!response.depositRequired && !response.topUpRequired) {
                    // Neither deposit nor top-up is needed, so the reservation starts; a missing
                    // reservationSeconds becomes 0.
                    viewModel.rideRepository.mutableVehicleState.value = VehicleState.ReservationState(
                        response.reservationSeconds ?: 0,
                        response.reservationTime,
                        vehicleId
                    )
                } else {
                    // The error dialog is opened first only for a non-empty message; null or empty
                    // goes straight to the wallet.
                    if (message?.isNotEmpty() == true) {
                        viewModel.navigator.navigate(ApiErrorDialogNavigation.buildRoute(ApiErrorDialogArgs(response.message)))
                    }

                    // The wallet route receives depositRequired, so it is false when only a top-up
                    // was required.
                    viewModel.navigator.navigate(
                        WalletNavigation.buildRoute(
                            WalletArgs("SHARING", response.depositRequired, true)
                        )
                    )
                }
            }
        }
    }
}
