/*
 * Back-stack content that ignores its entry and shows ReservationScreen.Content with a Hilt view
 * model.
 */
package app.reservation.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object ReservationSingletons {
    val content: @Composable ((NavBackStackEntry) -> Unit) = { _: NavBackStackEntry ->
        ReservationScreen.Content()
    }
}
