package app.home

import kotlin.coroutines.Continuation
import tormevan.app.data.app.CurrentFlowResponse
import tormevan.app.ui.screens.home.HomeViewModel

/** The home types under the name ControlFlowCollector and ValueCallbackAction use. */
typealias RateRideConstants = HomeUiState

/** The request of ControlFlowCollector with several flows: the rider's current flow from the server. */
class GetCurrentFlowJob(
    private val viewModel: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> CurrentFlowResponse {
    override suspend fun invoke(): CurrentFlowResponse = viewModel.currentFlow()
}
