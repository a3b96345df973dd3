package tickets

import app.events.SupportApi
import app.support.items.SupportItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The support items of a control flow, read from the support endpoint on [dispatcher]; items of a
 * type the app does not know come back null and are left out.
 */
class TicketRepository(
    private val api: SupportApi,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun supportItems(controlFlow: String): List<SupportItem> = withContext(dispatcher) {
        api.supportItems(controlFlow).filterIsInstance<SupportItem>()
    }
}
