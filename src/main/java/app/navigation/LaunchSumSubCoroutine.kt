package app.navigation

import kotlin.coroutines.Continuation
import sumsub.SumSubTokenRequest
import tormevan.app.data.sumsub.Sumsub

/**
 * The request of the ID-verification dialog's confirm: the SDK access token from the backend, sent
 * with the dialog's argument [token]; SumSubLaunchCoroutine then launches the SDK with it.
 */
class LaunchSumSubCoroutine(
    private val verificationLauncher: PaymentDependencies,
    private val token: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> Sumsub {
    override suspend fun invoke(): Sumsub = SumSubTokenRequest(verificationLauncher.repository, null, token)()
}
