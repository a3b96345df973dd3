package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * The route job of HomeViewModel.restartRouteJob: after a pause it fetches the user again
 * (HomeViewModel.getUser), whose inactive or pending answer (or failure) starts the next round.
 */
class GetUserAfterDelayJob(
    private val viewModel: HomeViewModel,
    private val scope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(5_000L)
        viewModel.getUser(scope)
    }
}
