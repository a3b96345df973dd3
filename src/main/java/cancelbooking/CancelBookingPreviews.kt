package cancelbooking

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object CancelBookingPreviews {
    /**
     * Ignores its NavBackStackEntry argument and renders the screen with a default view model.
     */
    val CancelBooking: @Composable (NavBackStackEntry) -> Unit = { CancelBookingScreen() }
}
