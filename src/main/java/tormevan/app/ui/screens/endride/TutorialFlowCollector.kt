/*
 * Adapter used by TutorialFlow: each tutorial's steps are wrapped in a Success and emitted
 * downstream within the same suspending emit call.
 */
package tormevan.app.ui.screens.endride

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.tutorial.ShortTutorial

class TutorialFlowCollector(private val collector: FlowCollector<TutorialState.Success>) : FlowCollector<ShortTutorial> {
    override suspend fun emit(value: ShortTutorial) {
        val success = TutorialState.Success(tutorialSteps = value.steps)
        collector.emit(success)
    }
}
