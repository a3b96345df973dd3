/*
 * Shows a white, full-size surface with a top bar that receives a back callback, placed above web
 * content for a URL. WebViewScreen gathers the title, URL and callback from the Hilt view model.
 * WebViewContent only lays them out.
 */
package app.ui.webview

import androidx.compose.material.Surface
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.anchored.TopBar as TopBarWithBack
import app.ui.base.Scrim
import app.ui.base.Scrim as ScrimWithModifier
import app.ui3.NavRoute
import app.webview.WebContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import tormevan.app.ui.screens.webview.WebViewViewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.ui.graphics.Color

@Composable
fun WebViewScreen(
    model: WebViewViewModel = hiltViewModel(
        checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
    ),
) {
    // The title and URL are read from fields b and a of the model's C on each composition.
    val argumentPopupModel = model.C
    val title = argumentPopupModel.b
    val url = argumentPopupModel.a
    WebViewContent(title, url, {
        // A back click passes NavRouteOptions, holding the web view route pattern with its
        // placeholder, to model.B.c.
        model.B.c(NavRoute.NavRouteOptions("webViewRoute/{argumentPlaceholder}", true))
    })
    // ScrimWithModifier and Scrim alias the same function, so it runs twice: first transparent,
    // then white.
    ScrimWithModifier(Color.Transparent, true)
    Scrim(Color.White, true)
}

@Composable
fun WebViewContent(title: String, url: String, onBackClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBarWithBack(title, onBackClick)
            WebContent(url)
        }
    }
}
