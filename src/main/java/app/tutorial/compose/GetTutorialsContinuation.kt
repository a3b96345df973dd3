/*
 * Runs one tutorials fetch for the view model's tutorialId, suspending until the Fetcher's flow
 * emits and returning that first value.
 */
package app.tutorial.compose

import app.fetch.Fetcher
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.tutorial.TutorialViewModel
import tormevan.app.ui.screens.tutorial.tutorialId

suspend fun getTutorialsRequest(viewModel: TutorialViewModel) = with(viewModel) {
    Fetcher(
        fetchTutorials(preferences, args.tutorialId),
        preferences.dispatcher,
        onUnauthorized = tutorialCacheState(preferences),
    ).flow.first()
}
