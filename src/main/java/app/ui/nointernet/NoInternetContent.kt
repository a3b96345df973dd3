package app.ui.nointernet

import androidx.compose.runtime.Composable
import k6.i_2

internal object NoInternetContent : @Composable (i_2) -> Unit {
    @Composable
    override fun invoke(entry: i_2) {
        NoInternetScreen()
    }
}
