/*
 * Decides at startup whether the stored session can continue. With an empty token it sends the
 * user to sign-in. With a token older than fourteen days it launches a refresh through the event
 * dispatcher, whose success and error callbacks take over. Otherwise it goes straight to config
 * subscription.
 */
package app.ui.coroutines

import app.auth.AuthRoute
import app.info.AppInfo
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshots.Snapshot
import tormevan.app.ui.RiderAppViewModel

internal suspend fun refreshTokenIfNecessaryCoroutine(this_: RiderAppViewModel, scope: CoroutineScope) {
    val appInfo = this_.notificationSource.appInfo().first() as AppInfo
    if (appInfo.token.isEmpty()) {
        this_.userRepository.navigate(AuthRoute.SIGN_IN)
        // Marks the navigation as completed inside a nested mutable snapshot.
        Snapshot.withMutableSnapshot {
            RiderAppViewModel.Companion.markInitialNavigationCompleted(this_)
        }
        this_.isLoading.value = true
        return
    }

    // The token is refreshed only when it is older than two weeks.
    val twoWeeksAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -14) }.timeInMillis
    // For example, a token updated fifteen days ago has a timestamp below twoWeeksAgo and is
    // refreshed, while one updated ten days ago is not.
    if (appInfo.tokenUpdatedAt < twoWeeksAgo) {
        this_.eventDispatcher.launchRequest(
            scope,
            request = { refreshTokenCoroutine(this_) },
            onSuccess = { refreshTokenOnSuccess(this_, scope) },
            onError = { refreshTokenErrorHandler(it, this_, scope) }
        )
    } else {
        RiderAppViewModel.subscribeConfigChanges(this_, scope)
    }
}
