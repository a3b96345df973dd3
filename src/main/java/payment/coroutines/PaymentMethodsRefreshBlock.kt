/*
 * Suspend block that only runs the repository's shared refresher.
 */
package payment.coroutines

class PaymentMethodsRefreshBlock(private val repository: PaymentRepository){ suspend operator fun invoke() { repository.refresher.refresh() } }
