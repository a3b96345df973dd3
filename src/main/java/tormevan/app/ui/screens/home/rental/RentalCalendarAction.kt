package tormevan.app.ui.screens.home.rental

import app.ui3.NavRoute
import tormevan.app.ui.screens.rentalcalendar.CalendarViewModel

/** A date row of the booking sheet tapped: the rental calendar opens with the sheet's dates. */
internal fun RentalHomeViewModel.openCalendar() {
    navigator.navigate(NavRoute.NavigateTo(CalendarViewModel.route(rentalDates.value)))
}
