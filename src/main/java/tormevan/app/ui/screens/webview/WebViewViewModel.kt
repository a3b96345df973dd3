package tormevan.app.ui.screens.webview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.anchored.RouteEncoder
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The web view screen's model: [B] the navigator, [C] the page and title from the route's
 * argumentPlaceholder (JSON, as webViewDestination writes it); a missing argument throws.
 */
class WebViewViewModel(savedStateHandle: SavedStateHandle, val B: NavigationController) : ViewModel() {
    val C: WebViewArgs = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(WebViewArgs::class.java).fromJson(
        RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")),
    )!!
}
