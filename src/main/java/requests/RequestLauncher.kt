package requests

import app.generalerror.ui.GeneralErrorRoute
import app.nav.singleTopNavOptions
import app.ui3.NavRoute
import app.ui3.NavigationController
import errors.ErrorResponseException
import errors.NetworkException
import errors.UnauthorizedException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

/**
 * Runs one request in a scope: [launchRequest] calls onStart, the request, then onSuccess with
 * its result; a failure goes to onError, and onFinish runs after either unless the job was
 * cancelled.
 */
class RequestLauncher(private val navigator: NavigationController? = null) {
    /**
     * onError returns whether it handled the failure; an unhandled failure (or no onError) is
     * logged, and with a [navigator] a request that found no network opens the no-internet dialog,
     * a failure of no known kind the general error.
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
                when (e) {
                    is NetworkException, is IOException -> navigator?.navigate(NavRoute.NavigateTo("noInternetRoute", singleTopNavOptions))
                    is HttpException, is ErrorResponseException, is UnauthorizedException -> {}
                    else -> navigator?.navigate(GeneralErrorRoute.route())
                }
            }
        }
        onFinish?.invoke()
    }
}
