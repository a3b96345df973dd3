package app.ui.coroutines

import app.auth.AuthRoute
import errors.UnauthorizedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.snapshots.Snapshot
import tormevan.app.ui.RiderAppViewModel

/**
 * Error handler of the user request.
 *
 * There are two cases - [UnauthorizedException] and other.
 * On [UnauthorizedException] the user is sent to the sign-in route. On any other error
 * it waits 5 seconds and calls [RiderAppViewModel.subscribeConfigChanges] again.
 */
internal suspend fun getUserErrorHandler(
    error: Throwable,
    this_: RiderAppViewModel,
    scope: CoroutineScope
): Boolean {
    // Both branches return true, so every error counts as handled.
    return when (error) {
        is UnauthorizedException -> {
            this_.userRepository.navigate(AuthRoute.SIGN_IN)
            // Marks the navigation as completed inside a nested mutable snapshot.
            Snapshot.withMutableSnapshot {
                RiderAppViewModel.Companion.markInitialNavigationCompleted(this_)
            }
            this_.isLoading.value = true
            true
        }
        else -> {
            // Any other error: wait 5 seconds and try again.
            delay(5_000L)
            // No attempt limit here: every failure that reaches this handler waits the full 5
            // seconds again.
            RiderAppViewModel.subscribeConfigChanges(this_, scope)
            true
        }
    }
}
