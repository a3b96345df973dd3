package requests

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Runs one request in a scope: [launchRequest] calls onStart, the request, then onSuccess with
 * its result; a failure goes to onError, and onFinish runs after either unless the job was
 * cancelled.
 */
class RequestLauncher {
    /**
     * onError returns whether it handled the failure; an unhandled failure (or no onError) is
     * logged.
     */
    fun <T> launchRequest(
        scope: CoroutineScope,
        onStart: (suspend () -> Unit)? = null,
        request: suspend () -> T,
        onSuccess: (suspend (T) -> Unit)? = null,
        onError: (suspend (Throwable) -> Boolean)? = null,
        onFinish: (suspend () -> Unit)? = null
    ): Job = scope.launch {
        try {
            onStart?.invoke()
            val result = request()
            onSuccess?.invoke(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (onError?.invoke(e) != true) {
                Timber.tag("RequestLauncher")
                Timber.e(e)
            }
        }
        onFinish?.invoke()
    }
}
