package app.ui.coroutines

import app.auth.AuthRoute
import app.request.launchRequest
import app.session.AppInfo
import java.util.Calendar
import qr.f0_2
import tormevan.app.ui.RiderAppViewModel

internal suspend fun refreshTokenIfNecessaryCoroutine(this_: RiderAppViewModel, scope: f0_2) {
    // The cast throws ClassCastException if the result is not an AppInfo.
    val appInfo = le.b1_2.x(this_.notificationSource.appInfo()) as AppInfo
    // An empty token skips the refresh entirely and sends the user to sign-in.
    if (appInfo.token.isEmpty()) {
        this_.userRepository.navigate(AuthRoute.SIGN_IN)
        // Marks the navigation as completed inside a nested mutable snapshot.
        val current = p2.n_2.i()
        val parent = current as? p2.b_2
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
        return
    }

    // The token is refreshed only when it is older than two weeks.
    val twoWeeksAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -14) }.timeInMillis
    // Example: a token updated 15 days ago is older than twoWeeksAgo, so it refreshes; at 13 days
    // the config subscription starts directly.
    if (appInfo.tokenUpdatedAt < twoWeeksAgo) {
        // Refresh failures go to refreshTokenErrorHandler, which retries after 5 seconds.
        this_.eventDispatcher.launchRequest(
            scope,
            request = { refreshTokenCoroutine(this_) },
            onSuccess = { refreshTokenOnSuccess(this_, scope) },
            errorHandler = { refreshTokenErrorHandler(it, this_, scope) }
        )
    } else {
        RiderAppViewModel.subscribeConfigChanges(this_, scope)
    }
}
