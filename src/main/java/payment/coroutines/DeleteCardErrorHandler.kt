package payment.coroutines

import errors.UnauthorizedException
import kotlin.coroutines.Continuation

/**
 * The delete fetcher's error handler: a 401 triggers the shared refresher, as the other blocks'
 * refresh handlers do; the error then goes on to the caller.
 */
class DeleteCardErrorHandler(
    private val repository: PaymentRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        if (error is UnauthorizedException) repository.refresher.refresh()
        throw error
    }
}
