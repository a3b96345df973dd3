package sumsub

import data.DataRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import tormevan.app.data.sumsub.Sumsub

/** Asks the backend for a verification-SDK access token on the repository's dispatcher. */
class SumSubTokenRequest(
    private val repository: DataRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val verificationInfo: String? = null,
) : suspend () -> Sumsub {
    override suspend fun invoke(): Sumsub = withContext(repository.store) {
        repository.api.getAccessToken(verificationInfo)
    }
}
