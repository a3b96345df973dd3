/*
 * Runs the repository refresher and can be passed as a suspend () -> Unit value.
 */
package payment.coroutines

class SetPaymentMethodRefreshBlock(private val repository: PaymentRepository) : suspend () -> Unit {
    /**
     * The continuation argument is ignored, so this builds the same block as the one-argument
     * constructor.
     */
    constructor(repository: PaymentRepository, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(repository)

    override suspend operator fun invoke() { repository.refresher.refresh() } }
