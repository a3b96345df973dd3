package tormevan.app.ui.screens.tutorial

import kotlin.coroutines.Continuation
import tormevan.app.data.tutorial.Tutorials

/** The success handler of the tutorials request: applies the result ([GetTutorialsContinuation]). */
class GetTutorialsResultHandler(
    private val viewModel: TutorialViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Tutorials) -> Unit {
    override suspend fun invoke(tutorials: Tutorials) = GetTutorialsContinuation(viewModel)(tutorials)
}
