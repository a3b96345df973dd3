/*
 * Adapts getTutorialsRetryHandler to a suspending (Throwable) -> Boolean, so it can be passed
 * where such an error callback is expected.
 */
package app.tutorial.compose

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.tutorial.TutorialViewModel

/** The error handler of the tutorials request: [getTutorialsRetryHandler] in [scope]. */
class GetTutorialsRetryHandler(
    private val viewModel: TutorialViewModel,
    private val scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Throwable) -> Boolean {
    /**
     * The error is ignored; the answer depends only on the view model and the scope.
     */
    override suspend fun invoke(error: Throwable): Boolean = getTutorialsRetryHandler(viewModel, scope)
}
