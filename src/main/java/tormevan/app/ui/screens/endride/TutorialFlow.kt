/*
 * A cold flow: each collect call collects the source afresh through a wrapping collector, so each
 * ShortTutorial reaches the downstream collector as a Success.
 */
package tormevan.app.ui.screens.endride

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.tutorial.ShortTutorial

// Maps every loaded tutorial to a success state.
class TutorialFlow(private val source: Flow<ShortTutorial>) : Flow<TutorialState.Success> {
    override suspend fun collect(collector: FlowCollector<TutorialState.Success>) {
        val tutorialFlowCollector = TutorialFlowCollector(collector)
        source.collect(tutorialFlowCollector)
    }
}
