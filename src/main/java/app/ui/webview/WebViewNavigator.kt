package app.ui.webview

import app.ui3.NavRoute
import app.ui3.NavigationController
import tormevan.app.ui.screens.webview.WebViewArgs

/** The name the web view screen sends its navigation by. */
internal fun NavigationController.c(route: NavRoute) = navigate(route)

/** The page, by the name the web view screen reads it. */
internal val WebViewArgs.a: String get() = url

/** The title over the page, by the name the web view screen reads it. */
internal val WebViewArgs.b: String get() = title
