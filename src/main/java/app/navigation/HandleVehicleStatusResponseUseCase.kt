/*
 * Turns a vehicle status response into one branch of handling: an analytics event, a navigation,
 * an unlock callback or an error report. Branches are checked top to bottom, so a response flagged
 * as sharing never reaches the verification, funds or success checks even when those flags are
 * also set.
 */
package app.navigation

import app.apierror.compose.apiErrorRoute
import app.ui3.NavigationController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import idverification.IdVerificationRequiredNavigation
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.data.vehicle.VehicleStatusResponse
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import timber.log.Timber
import wallet.WalletNavigation

class HandleVehicleStatusResponseUseCase(
    private val router: NavigationController,
    private val analytics: WalletAnalyticsHelper
) {
    suspend fun handleResponse(
        response: VehicleStatusResponse,
        unlockCallback: suspend (Vehicle) -> Unit
    ) {
        when {
            response.sharing -> {
                analytics.trackWallet("SHARING", response.message, null, null)
            }
            // idVerificationRequired is nullable, so only an explicit true takes this branch and
            // null falls through.
            response.idVerificationRequired == true -> {
                router.navigate(
                    IdVerificationRequiredNavigation.route(IdVerificationRequiredArgs(response.verificationInfo))
                )
            }
            response.insufficientFunds || response.depositRequired -> {
                val msg = response.message
                // The error dialog opens only for a non-empty message, and the wallet route is
                // navigated to after it in either case.
                if (!msg.isNullOrEmpty()) {
                    router.navigate(apiErrorRoute(ApiErrorDialogArgs(msg)))
                }
                // The depositRequired flag itself becomes the second wallet argument, so a
                // response with only insufficientFunds passes false.
                val accTypeKey = response.depositRequired
                router.navigate(WalletNavigation.route(WalletArgs("SHARING", accTypeKey, true)))
            }
            response.success == true -> {
                val vehicle = response.vehicle
                if (vehicle != null) {
                    unlockCallback(vehicle)
                } else {
                    // Nothing is navigated here; the missing vehicle is only logged and reported
                    // to Crashlytics.
                    val missingVehicleEx = Throwable("Vehicle should not be null")
                    Timber.e(missingVehicleEx)
                    FirebaseCrashlytics.getInstance().recordException(missingVehicleEx)
                }
            }
            else -> {
                val errorMsg = response.message
                // A null message becomes an empty string, so the error dialog still opens with no
                // text.
                val defaultMsg = errorMsg ?: ""
                router.navigate(apiErrorRoute(ApiErrorDialogArgs(defaultMsg)))
            }
        }
    }
}
