package app.ui.ratedialog

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Suppress("FunctionName")
/**
 * Composable singleton that shows [RateRideGooglePlayDialog] for a navigation entry.
 */
object RateRideComposables {
    /**
     * The navigation entry argument is unused; the dialog gets its own view model.
     */
    val content: @Composable (NavBackStackEntry) -> Unit = { RateRideGooglePlayDialog() }
}
