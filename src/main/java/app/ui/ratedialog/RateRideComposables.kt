package app.ui.ratedialog

import androidx.compose.runtime.Composable
import k6.i_2

@Suppress("FunctionName")
/**
 * Composable singleton that shows [RateRideGooglePlayDialog] for a navigation entry.
 */
object RateRideComposables {
    /**
     * The navigation entry argument is unused; the dialog gets its own view model.
     */
    val content: @Composable (i_2) -> Unit = { RateRideGooglePlayDialog() }
}
