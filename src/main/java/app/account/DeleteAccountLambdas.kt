package app.account

import app.api.AccountRepository
import app.api.deleteAccount
import kotlin.coroutines.Continuation

/** The delete-account fetch: the server deletes the rider's account. [continuation] is unused. */
class CollectDeleteAccountFlowLambda(private val repository: AccountRepository, continuation: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.deleteAccount()
    }
}

/**
 * A failed delete is rethrown, so the fetch's collector (the delete request) fails with it instead
 * of waiting for a result that never comes. [continuation] is unused.
 */
class CollectDeleteAccountErrorLambda(private val repository: AccountRepository, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        throw error
    }
}
