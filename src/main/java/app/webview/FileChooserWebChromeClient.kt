package app.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

/**
 * Answers a page's file input: keeps the page's callback in [filePathCallback] and starts the
 * chooser through [launcher], whose result answers the callback (see AtomWebView).
 */
class FileChooserWebChromeClient(
    private val launcher: ActivityResultLauncher<Intent>,
    private val filePathCallback: MutableState<ValueCallback<Array<Uri>>?>,
) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?,
    ): Boolean {
        // A chooser still open is answered with nothing before the new one takes its place.
        filePathCallback.value?.onReceiveValue(null)
        filePathCallback.value = callback
        val intent = params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        return try {
            launcher.launch(intent)
            true
        } catch (e: ActivityNotFoundException) {
            filePathCallback.value = null
            false
        }
    }
}
