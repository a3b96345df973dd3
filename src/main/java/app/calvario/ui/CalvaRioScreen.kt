package app.calvario.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.anchored.PlaceholderContent
import ui.animation.slide.i0_2

/**
 * The i0_2 parameter is ignored. The content is always a full-width, 100 dp tall column holding
 * only a placeholder.
 */
object CalvaRioScreen {
    val content: @Composable ((i0_2) -> Unit) = { _: i0_2 ->
        Column(
            modifier = Modifier
                .height(value = 100.dp)
                .fillMaxWidth(),
        ) {
            PlaceholderContent()
        }
    }
}
