package app.home

import androidx.compose.runtime.Composable
import app.localization.LocalizedStrings

/** The countdown timer of the header's timed states. */
typealias HeaderCountDownTimer = RideCountdownTimer

/**
 * The reservation / verification header over the home screen: [Header] under the name the homes
 * call.
 */
@Composable
fun ReservationHeader(strings: LocalizedStrings, state: VehicleState, onClick: () -> Unit, onHeightChanged: (Int) -> Unit) {
    Header(strings, state, onClick, onHeightChanged)
}
