/*
 * Shows a page in a Compose WebView with a top progress bar, file-upload support and automatic
 * reloads of pages that finish without ever starting. The remembered holders for the web view, the
 * pending reload job and the reload delay are shared with ReloadingWebViewClient. The client
 * schedules reloads and stores the job, and this composable reads that job to overlay a loading
 * view. File choosers go through an activity-result launcher, whose pending WebView callback is
 * kept in filePathCallback.
 */
package app.webview

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import app.ui.loading.LoadingContent
import app.ui.modifier.contentInsets
import app.ui.modifier.windowInsets
import app.theme.AppTheme
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.rememberWebViewState
import kotlinx.coroutines.Job

@Composable
fun AtomWebView(
    url: String,
    onShouldOverrideUrlLoading: ((WebView, WebResourceRequest?) -> Unit)? = null
) {
    Box(modifier = Modifier.fillMaxSize().contentInsets().windowInsets()) {
        val context = LocalContext.current
        // Filled in by onCreated once the view exists, and the client's reload coroutine reads it,
        // so a reload fired before then does nothing.
        val webView = remember { mutableStateOf<WebView?>(null) }
        val state = rememberWebViewState(url)
        val scope = rememberCoroutineScope()
        val pageLoadJob = remember { mutableStateOf<Job?>(null) }
        // Délai avant la relance du chargement, réinitialisé à chaque nouvelle URL
        val reloadDelay = remember { mutableLongStateOf(1000L) }
        // Restores the 1000 ms starting delay whenever url changes, because the client adds 1000
        // after each reload it performs.
        LaunchedEffect(url) { reloadDelay.longValue = 1000L }
        // Remembered without keys, so the client keeps the onShouldOverrideUrlLoading callback and
        // context from the first composition.
        val webViewClient = remember {
            ReloadingWebViewClient(
                pageLoadJob,
                scope,
                reloadDelay,
                webView,
                onShouldOverrideUrlLoading,
                context
            )
        }
        /**
         * Gestion de l'input file des pages du WebView
         */
        val filePathCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
        // The chooser result is delivered once to the pending WebView callback, as parsed URIs on
        // RESULT_OK and as null otherwise. The callback is then cleared so it is never answered
        // twice.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (filePathCallback.value != null) {
                        filePathCallback.value?.onReceiveValue(
                            WebChromeClient.FileChooserParams.parseResult(
                                result.resultCode,
                                result.data
                            )
                        )
                    }
                } else {
                    filePathCallback.value?.onReceiveValue(null)
                }
                filePathCallback.value = null
            }
        )

        // onCreated applies the settings and stores the view so the client can reload it, and
        // onDispose destroys the view when it leaves composition.
        com.google.accompanist.web.WebView(
            state = state,
            modifier = Modifier.fillMaxSize().alpha(0.999f),
            onCreated = { view ->
                view.settings.javaScriptEnabled = true
                view.settings.setSupportZoom(true)
                view.settings.loadWithOverviewMode = true
                view.settings.domStorageEnabled = true
                view.settings.allowFileAccess = true
                view.settings.allowContentAccess = true
                // Gestion du upload de fichier d'une page au WebView
                view.webChromeClient = FileChooserWebChromeClient(launcher, filePathCallback)
                webView.value = view
            },
            onDispose = WebViewDestroyer,
            client = webViewClient
        )

        // Progression du chargement de la page
        when (val loadingState = state.loadingState) {
            // Initializing carries no progress value, so the bar stays at 0 until Loading reports
            // a fraction.
            LoadingState.Initializing, is LoadingState.Loading -> {
                LinearProgressIndicator(
                    progress = if (loadingState is LoadingState.Loading) loadingState.progress else 0f,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.primary
                )
            }
            LoadingState.Finished -> {}
        }

        // Relance du chargement en attente
        if (pageLoadJob.value?.isActive == true) {
            // Covers the page with LoadingContent while a reload scheduled by the client is still
            // pending, for example during the first 1000 ms wait after a page finished without
            // starting.
            Column(modifier = Modifier.fillMaxSize()) {
                LoadingContent()
            }
        }
    }

    LaunchedEffect(Unit) {
    }
}
