/*
 * Wraps the tutorial screen's tutorials request as a suspend function object; the continuation
 * argument is never stored.
 */
package tutorialtasks

import app.tutorial.compose.getTutorialsRequest
import kotlin.coroutines.Continuation
import tormevan.app.data.tutorial.Tutorials
import tormevan.app.ui.screens.tutorial.TutorialViewModel

/** The tutorials request of the tutorial screen: [getTutorialsRequest]. */
class GetTutorialsContinuation(
    private val viewModel: TutorialViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> Tutorials {
    /**
     * Each call runs the request again with the same view model, and nothing is kept between
     * calls.
     */
    override suspend fun invoke(): Tutorials = getTutorialsRequest(viewModel)
}
