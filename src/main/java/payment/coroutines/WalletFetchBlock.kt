/*
 * Fetches the wallet for the stored customer id each time it is invoked.
 */
package payment.coroutines

class WalletFetchBlock(private val repository: PaymentRepository, private val customerId: String) { suspend operator fun invoke() = repository.api.wallet(customerId = customerId)}
