/*
 * Suspend block that only calls the repository's shared refresher once per invoke.
 */
package payment.coroutines

class WalletRefreshBlock(private val repository: PaymentRepository){ suspend operator fun invoke() { repository.refresher.refresh() } }
