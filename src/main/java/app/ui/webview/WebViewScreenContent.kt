package app.ui.webview

import androidx.compose.runtime.Composable
import ui.animation.slide.p_2
import k6.i_2

/**
 * Both arguments are ignored; the screen takes its data from its view model.
 */
internal object WebViewScreenContent : @Composable (p_2, i_2) -> Unit {
    @Composable
    override fun invoke(
        scope: p_2,
        entry: i_2,
    ) {
        WebViewScreen()
    }
}
