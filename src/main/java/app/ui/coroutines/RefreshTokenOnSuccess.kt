package app.ui.coroutines

import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.RiderAppViewModel

/**
 * After a successful token refresh the user request starts, as it does directly when the token
 * is recent.
 */
internal suspend fun refreshTokenOnSuccess(this_: RiderAppViewModel, scope: CoroutineScope) {
    RiderAppViewModel.subscribeConfigChanges(this_, scope)
}
