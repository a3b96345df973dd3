package app.media

import androidx.navigation.NavOptions
import app.ui.webview.webViewDestination
import app.ui3.NavRoute
import tormevan.app.ui.screens.webview.WebViewArgs

/** The web view's route for [args], navigated with [options]. */
fun webViewRoute(args: WebViewArgs, options: NavOptions): NavRoute =
    webViewDestination(args, emptyList()).copy(options = options)
