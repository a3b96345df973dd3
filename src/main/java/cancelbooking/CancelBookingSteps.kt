package cancelbooking

import app.navigation.NavigationResultKey
import app.ui3.NavRoute
import tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel

/** After the booking is cancelled: the dialog closes and home starts over (EndRideNavigationResult resets the rental). */
class positiveButtonStep3(private val model: CancelBookingViewModel) {
    suspend operator fun invoke(result: Any?) {
        model.navigator.navigate(
            NavRoute.NavRouteOptions("rentalCancelBookingRoute", true, NavRoute.NavArgument(true, NavigationResultKey.EndRideNavigationResult.name))
        )
    }
}

/** The cancel failed: the button stops loading and the dialog stays; the failure is left to the log. */
class positiveButtonStep4(private val model: CancelBookingViewModel) {
    suspend operator fun invoke(error: Throwable): Boolean {
        model.dialogVisible.value = false
        return false
    }
}
