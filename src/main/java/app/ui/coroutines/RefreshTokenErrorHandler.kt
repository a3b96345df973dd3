package app.ui.coroutines

import app.auth.AuthRoute
import errors.UnauthorizedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.snapshots.Snapshot
import tormevan.app.ui.RiderAppViewModel

/**
 * Error handler of the token refresh request.
 */
internal suspend fun refreshTokenErrorHandler(
    it: Throwable,
    this_: RiderAppViewModel,
    scope: CoroutineScope
): Boolean {
    // No else branch, so any other error falls through to the retry below.
    when (it) {
        is UnauthorizedException -> {
            this_.userRepository.navigate(AuthRoute.SIGN_IN)
            // Marks the navigation as completed inside a nested mutable snapshot.
            Snapshot.withMutableSnapshot {
                RiderAppViewModel.Companion.markInitialNavigationCompleted(this_)
            }
            this_.isLoading.value = true
            return true
        }
    }
    // Any other error: retry the token refresh after 5 seconds.
    delay(5_000L)
    // Relaunches with this same handler, so failures repeat every 5 seconds with no limit.
    this_.eventDispatcher.launchRequest(
        scope,
        request = { refreshTokenCoroutine(this_) },
        onSuccess = { refreshTokenOnSuccess(this_, scope) },
        onError = { error -> refreshTokenErrorHandler(error, this_, scope) }
    )
    // Always true, as in the unauthorized branch.
    return true
}
