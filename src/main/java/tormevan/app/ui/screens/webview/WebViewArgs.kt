package tormevan.app.ui.screens.webview

/** The page the web view opens and the title over it. */
data class WebViewArgs(
    val url: String,
    val title: String
)
