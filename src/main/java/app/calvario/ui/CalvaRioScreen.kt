package app.calvario.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.anchored.PlaceholderContent

/**
 * The AnimatedVisibilityScope parameter is ignored. The content is always a full-width, 100 dp tall column holding
 * only a placeholder.
 */
object CalvaRioScreen {
    val content: @Composable ((AnimatedVisibilityScope) -> Unit) = { _: AnimatedVisibilityScope ->
        Column(
            modifier = Modifier
                .height(100.dp)
                .fillMaxWidth(),
        ) {
            PlaceholderContent()
        }
    }
}
