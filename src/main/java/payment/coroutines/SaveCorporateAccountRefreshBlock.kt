/*
 * Suspend block whose invoke only calls the repository's shared refresher.
 */
package payment.coroutines

class SaveCorporateAccountRefreshBlock(private val repository: PaymentRepository){ suspend operator fun invoke() { repository.refresher.refresh() } }
