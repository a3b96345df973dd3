package app.webview

import androidx.compose.runtime.Composable

/** The web view screen's page: [url] in the app's web view. */
@Composable
fun WebContent(url: String) {
    AtomWebView(url)
}
