/*
 * Suspends until the trip source's fetchUser call returns, then passes its result back untyped.
 */
package app.ui.coroutines

import tormevan.app.ui.RiderAppViewModel

internal suspend fun getUserCoroutine(this_: RiderAppViewModel): Any {
    return this_.tripSource.fetchUser()
}
