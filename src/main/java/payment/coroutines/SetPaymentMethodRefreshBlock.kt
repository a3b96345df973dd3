package payment.coroutines

/**
 * Only triggers the shared refresher; no selection request is sent here.
 */
class SetPaymentMethodRefreshBlock(private val repository: PaymentRepository){ suspend operator fun invoke() { repository.refresher.refresh() } }
