package app.anchored

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The loading indicator centred in all the space it is given (a list's first load). */
@Composable
fun LoadingPlaceholder() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}

/** The same loading indicator under the name that the price sheet's placeholder (CalvaRioScreen) calls. */
@Composable
fun PlaceholderContent() = LoadingPlaceholder()
