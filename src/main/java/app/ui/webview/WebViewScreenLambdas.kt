package app.ui.webview

import n2.b_2

internal object WebViewScreenLambdas {
    /**
     * Built once when the object loads; every use shares this value.
     */
    val WebViewScreenComposable = b_2.c(758096027, WebViewScreenContent, false)
}
