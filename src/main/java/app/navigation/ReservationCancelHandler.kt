/*
 * Dispatches on a vehicle state. Verification in progress navigates to a fixed route, starting
 * verification launches a token request, and a reservation opens the cancel screen only when
 * enough time remains. Every other state does nothing. The caller supplies the coroutine scope and
 * the activity that the verification launch uses.
 */
package app.navigation

import android.app.Activity
import android.os.SystemClock
import androidx.navigation.navOptions
import app.ui.idverification.SetFlagTrueLambda
import app.fetch.Fetcher
import app.home.VehicleState
import app.ui3.NavRoute
import app.ui3.NavigationController
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import reservationcancel.cancelReservationCommand
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs
import sumsub.SumSubTokenRequest

class ReservationCancelHandler(
    private val navigator: NavigationController,
    private val useCase: PaymentDependencies
) {
    fun handleCancelState(
        state: VehicleState,
        scope: CoroutineScope,
        activity: Activity
    ) {
        when (state) {
            is VehicleState.VerificationInProgressState -> {
                val updateRouteName = "idVerificationInProgressRoute"
                // SetFlagTrueLambda.instance goes through navOptions, and the result travels with the
                // destination.
                val setFlag = navOptions(SetFlagTrueLambda)
                navigator.navigate(NavRoute.NavigateTo(updateRouteName, setFlag, null))
            }
            VehicleState.StartVerification -> {
                // The request builds a Fetcher around a token request and takes only the first
                // value its flow emits; that value goes to the launch coroutine built with the
                // activity, and onFinish does nothing.
                useCase.tokenStore.launchRequest(
                    scope = scope,
                    onStart = SumSubLaunchWarmupCoroutine(null) as suspend () -> Unit,
                    request = {
                        val res = useCase.repository
                        Fetcher(SumSubTokenRequest(res, null), res.store).flow.first()
                    },
                    onSuccess = SumSubLaunchCoroutine(activity, EmptyActionA, null) as suspend (tormevan.app.data.sumsub.Sumsub) -> Unit,
                    onFinish = EmptyActionB
                )
            }
            is VehicleState.ReservationState -> {
                val remaining = state.remainingSeconds()
                // The threshold is 300 seconds converted to 300000 milliseconds, so a remaining
                // value of 300000 or less opens nothing.
                if (remaining > TimeUnit.SECONDS.toMillis(300)) {
                    val elapsed = SystemClock.elapsedRealtime()
                    // Expiry is anchored to elapsedRealtime, in milliseconds: 10000 plus 600000 gives
                    // 610000.
                    val expiry = elapsed + remaining
                    // The args carry an absolute elapsedRealtime deadline rather than the
                    // remaining duration, so the cancel screen can work out how much time is left
                    // from the clock.
                    val args = CancelReservationArgs(expiry)
                    val route = cancelReservationCommand(args)
                    navigator.navigate(route)
                }
            }
            else -> {}
        }
    }
}
