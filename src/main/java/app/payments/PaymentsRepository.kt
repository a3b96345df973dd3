package app.payments

import app.flow.FlowCollectorHelper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The calls to the payments backend; they come with the payment issues.
 */
class PaymentsRepository(
    val api: PaymentsApi,
    val flowCollector: FlowCollectorHelper,
    val dispatcher: CoroutineDispatcher
)
