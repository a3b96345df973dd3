/*
 * Suspends for the trip source's token refresh and returns its result untyped.
 */
package app.ui.coroutines

import tormevan.app.ui.RiderAppViewModel

internal suspend fun refreshTokenCoroutine(this_: RiderAppViewModel): Any {
    return this_.tripSource.refreshToken()
}
