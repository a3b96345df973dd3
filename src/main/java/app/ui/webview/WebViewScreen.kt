package app.ui.webview

import app.ui.y6_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.anchored.TopBarWithBack
import app.ui.base.Scrim
import app.ui.base.ScrimWithModifier
import app.ui3.NavRoute
import app.webview.WebContent
import p1.d_2
import r2.a_2
import tormevan.app.ui.screens.webview.WebViewViewModel
import unnamed.ImageConverter
import w2.z_2

@Composable
fun WebViewScreen(
    model: WebViewViewModel = ImageConverter.openSession(
        checkNotNull(g6.a_2.a()) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
        WebViewViewModel::class.java,
    ),
) {
    val argumentPopupModel = model.C
    val title = argumentPopupModel.b
    val url = argumentPopupModel.a
    WebViewContent(title, url, {
        // The route keeps its placeholder unfilled, as written in the pattern.
        model.B.c(NavRoute.NavRouteOptions("webViewRoute/{argumentPlaceholder}", true))
    })
    // Composed after WebViewContent, so both scrims follow it in emission order.
    ScrimWithModifier(z_2.j, true)
    Scrim(z_2.e, true)
}

@Composable
fun WebViewContent(title: String, url: String, onBackClick: () -> Unit) {
    // Title and url are shown as given, with no check here.
    y6_2.a(
        modifier = i_2.c,
        color = z_2.e,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = d_2.c,
            horizontalAlignment = a_2.a_3.m
        ) {
            TopBarWithBack(title, onBackClick)
            WebContent(url)
        }
    }
}
