package app.ui.coroutines

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import cancelbooking.CancelBookingScreen
import draviro.CarListScreen
import tormevan.app.ui.screens.rentalcalendar.CalendarScreen

/**
 * The rental destinations of the root graph, under the routes the rental home navigates to: the car
 * list (carListRoute, opened by "show available cars", popped with the chosen model) and the dialog
 * cancelling a booking (rentalCancelBookingRoute, from the booked car's card), and the calendar
 * (calendarRoute, from the booking sheet's date rows, popped with RentalCalendarResult).
 */
internal fun NavGraphBuilder.rentalDestinations() {
    composable("carListRoute/{argumentPlaceholder}") { CarListScreen(hiltViewModel()) }
    composable("calendarRoute/{argumentPlaceholder}") { CalendarScreen(hiltViewModel()) }
    dialog("rentalCancelBookingRoute") { CancelBookingScreen(hiltViewModel()) }
}
