package app.webview

import android.webkit.WebView

/**
 * Destroys a WebView, and AtomWebView passes it as the onDispose handler.
 */
object WebViewDestroyer : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        webView.destroy()
    }
}
