/*
 * Watches page loads and reloads a page that reports finishing without ever having started,
 * waiting longer before each retry. It also hands tg:, whatsapp: and viber: links to an external
 * activity. The reload state lives in Compose state passed in by AtomWebView: the pending job, the
 * delay and the WebView itself. onPageStarted marks the client as started, and onPageFinished then
 * either cancels any pending reload or launches a PageReloadCoroutine in the given scope.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.core.logging.Logger
import com.google.accompanist.web.AccompanistWebViewClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReloadingWebViewClient(
    private val pageLoadJob : MutableState<Job?>,
    private val scope : CoroutineScope,
    private val reloadDelay : MutableLongState,
    private val webViewState : MutableState<WebView?>,
    private val onShouldOverride : ((WebView, WebResourceRequest?) -> Unit)? = null,
    private val context : Context
) : AccompanistWebViewClient() {
    /**
     * Set only in onPageStarted and never cleared here, so once any page has started, no further
     * reloads are scheduled.
     */
    var started = false

    class PageReloadCoroutine(
        private val reloadTimer: MutableLongState,
        private val client: ReloadingWebViewClient,
        private val webViewState : MutableState<WebView?>
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Waits the current delay, then reloads only if no page has started in the meantime. With
         * the initial 1000 ms, successive retries wait 1000, 2000 and 3000 ms, and so on.
         */
        override suspend operator fun invoke(coroutineScope: CoroutineScope) {
            delay(reloadTimer.longValue)
            if(!client.started){
                webViewState.value?.reload()
                reloadTimer.longValue += 1000
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if(!started){
            Logger.log("onPageFinished without starting")
            //Si il n'y a pas de Starting
            //il faut relancer le chargement
            pageLoadJob.value?.cancel()

            // The previous job is cancelled first, so at most one reload is pending.
            pageLoadJob.value = scope.launch(block = PageReloadCoroutine(reloadDelay, this, webViewState))
        }
        else{
            pageLoadJob.value?.cancel()
            Logger.log("onPageFinished")
        }
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        started = true
        Logger.log("onPageStarted")
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // The caller's callback is told about every request, including the external schemes
        // handled below.
        onShouldOverride?.invoke(view!!,request)
        val url = request?.url
        Logger.log("shouldOverrideUrlLoading - $url")
        /**
         * Les schémas d'URL tg, whatsapp et viber
         * sont ouverts par une activité externe.
         */
        if (url.toString().startsWith("tg:") || url.toString().startsWith("whatsapp:") || url.toString()
                .startsWith("viber:")
        ) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                Logger.log("shouldOverrideUrlLoading Exception- $e")

            }

            // Returning true keeps the WebView from loading the link itself, even when starting
            // the activity failed.
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
