package app.ui.coroutines

import app.auth.AuthRoute
import app.network.UnauthorizedException
import app.request.launchRequest
import qr.f0_2
import tormevan.app.ui.RiderAppViewModel

/**
 * Error handler of the token refresh request.
 */
internal suspend fun refreshTokenErrorHandler(
    it: Throwable,
    this_: RiderAppViewModel,
    scope: f0_2
): Boolean {
    // No else branch, so any other error falls through to the retry below.
    when (it) {
        is UnauthorizedException -> {
            this_.userRepository.navigate(AuthRoute.SIGN_IN)
            // Marks the navigation as completed inside a nested mutable snapshot.
            val current = p2.n_2.i()
            val parent = current as? p2.b_2
            // Throws when the current snapshot is not a p2.b_2, which the message calls read-only.
            val snapshot = parent?.B(null, null)
                ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
            try {
                val previous = snapshot.j()
                try {
                    RiderAppViewModel.Companion.markInitialNavigationCompleted(this_)
                } finally {
                    p2.h_2.p(previous)
                }
                snapshot.v().a()
            } finally {
                snapshot.c()
            }
            this_.isLoading.value = true
            return true
        }
    }
    // Any other error: retry the token refresh after 5 seconds.
    qr.p0_2.b(5_000L)
    // Relaunches with this same handler, so failures repeat every 5 seconds with no limit.
    this_.eventDispatcher.launchRequest(
        scope,
        request = { refreshTokenCoroutine(this_) },
        onSuccess = { refreshTokenOnSuccess(this_, scope) },
        errorHandler = { error -> refreshTokenErrorHandler(error, this_, scope) }
    )
    // Always true, as in the unauthorized branch.
    return true
}
