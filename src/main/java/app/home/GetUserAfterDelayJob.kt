package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * The route job of HomeViewModel.restartRouteJob: after a pause it fetches the user again, and an
 * inactive or pending user (or a failed fetch) starts the next round.
 */
class GetUserAfterDelayJob(
    private val viewModel: HomeViewModel,
    private val scope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(5_000L)
        val user = try {
            viewModel.fetchUser()
        } catch (e: Exception) {
            null
        }
        if (user == null || !user.active || user.pending) {
            HomeViewModel.restartRouteJob(viewModel, scope)
        }
    }
}
