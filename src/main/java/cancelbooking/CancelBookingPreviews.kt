package cancelbooking

import androidx.compose.runtime.Composable
import k6.i_2

object CancelBookingPreviews {
    /**
     * Ignores its i_2 argument and renders the screen with a default view model.
     */
    val CancelBooking: @Composable (i_2) -> Unit = { CancelBookingScreen() }
}
