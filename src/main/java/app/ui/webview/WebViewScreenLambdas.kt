/*
 * Holds one shared composable lambda instance wrapping WebViewScreenContent.
 */
package app.ui.webview

import androidx.compose.runtime.internal.composableLambdaInstance

internal object WebViewScreenLambdas {
    val WebViewScreenComposable = composableLambdaInstance(758096027, false, WebViewScreenContent)
}
