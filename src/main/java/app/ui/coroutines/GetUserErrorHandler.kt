package app.ui.coroutines

import app.auth.AuthRoute
import app.network.UnauthorizedException
import qr.f0_2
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
    scope: f0_2
): Boolean {
    // Both branches return true, so every error counts as handled.
    return when (error) {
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
                    // In finally so previous is passed back even when marking throws.
                    p2.h_2.p(previous)
                }
                snapshot.v().a()
            } finally {
                // In finally so it runs even when marking or v().a() throws.
                snapshot.c()
            }
            this_.isLoading.value = true
            true
        }
        else -> {
            // Any other error: wait 5 seconds and try again.
            qr.p0_2.b(5_000L)
            // No attempt limit here: every failure that reaches this handler waits the full 5
            // seconds again.
            RiderAppViewModel.subscribeConfigChanges(this_, scope)
            true
        }
    }
}
