package tickets

import app.core.logging.Logger
import app.support.items.SupportItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the support screen's item flow: emits the items of [controlFlow] once; a failed
 * load is logged and emits no items (the screen then shows its empty content).
 */
class TicketFlow(
    private val repository: TicketRepository,
    private val controlFlow: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (FlowCollector<List<SupportItem>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<SupportItem>>) {
        val items = try {
            repository.supportItems(controlFlow)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e)
            emptyList()
        }
        collector.emit(items)
    }
}
