/*
 * Holds a NavOptionsBuilder lambda that only turns on launchSingleTop.
 */
package app.reservation.ui

import androidx.navigation.NavOptionsBuilder

object ReservationNavOptions {
    val instance: (NavOptionsBuilder) -> Unit = { instance: NavOptionsBuilder ->
        instance.launchSingleTop = true
    }
}
