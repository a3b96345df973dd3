package app.tutorial.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.tutorial.TutorialViewModel
import tormevan.app.ui.screens.tutorial.GetTutorialsResultHandler

// Waits five seconds, then launches the tutorials request again with the same handlers.
suspend fun getTutorialsRetryHandler(viewModel: TutorialViewModel, scope: CoroutineScope): Boolean = with(viewModel) {
    delay(5000)

    // Failure calls this handler again, so retries repeat every five seconds with no limit.
    dispatcher.launchRequest(
        scope,
        request = { getTutorialsRequest(viewModel) },
        onSuccess = { GetTutorialsResultHandler(viewModel, null)(it) },
        onError = { getTutorialsRetryHandler(viewModel, scope) },
    )

    // Always returns true.
    true
}
