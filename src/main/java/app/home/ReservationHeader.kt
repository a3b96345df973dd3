/*
 * Renders the tappable top header of the home screen for a VehicleState: a background colour, an
 * optional icon or emoji, and a title. The title and the remaining seconds are computed together
 * inside one remembered block keyed on strings and state. For reservation and
 * verification-in-progress states, the remaining time is worked out from durationSeconds and
 * startedAt. A DisposableEffect keyed on the remaining seconds and the state then starts a
 * HeaderCountDownTimer that receives the title's mutable state, and cancels it on dispose. The
 * header reports its measured height through onValueChanged.
 */
@file:JvmName("ReservationHeader")

package app.home

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocalizedStrings
import app.anchored.AppText as StyledText
import components.formatString
import java.util.concurrent.TimeUnit
import palette.NotOperatingHeaderBackground
import palette.VerificationHeaderBackground
import app.theme.LocalAppColors
import time.formatDuration
import yoio.app.R

@Composable
internal fun Header(strings: LocalizedStrings, state: VehicleState, onClick: () -> Unit, onValueChanged: (Int) -> Unit) {
    // Used only to pick the reservation clock icon.
    val isReservation = state is VehicleState.ReservationState
    // Because this when is an expression, it must cover every VehicleState case, so adding a state
    // forces a colour choice here.
    val backgroundColor = when (state) {
        is VehicleState.ReservationState -> LocalAppColors.current.reservationHeader
        VehicleState.AddBalance -> LocalAppColors.current.addBalanceHeader
        VehicleState.StartVerification, is VehicleState.VerificationInProgressState -> VerificationHeaderBackground
        is VehicleState.NotOperatingWithReason, VehicleState.NotOperating -> NotOperatingHeaderBackground
    }
    Row(
        modifier = Modifier
            // Reports the header height to the caller
            .onSizeChanged { onValueChanged(it.height) }
            .fillMaxWidth()
            .background(backgroundColor)
            .statusBarsPadding()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
            .padding(start = 24.dp, top = 2.dp, end = 24.dp, bottom = 8.dp)
            .heightIn(min = 26.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val contentColor = Color.White
        // Only the reservation and add-balance states have icons; null moves on to the emoji
        // check.
        val iconRes = if (isReservation) {
            R.drawable.header_reservation_clock
        } else if (state == VehicleState.AddBalance) {
            R.drawable.header_add_balance
        } else {
            null
        }
        if (iconRes != null) {
            Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.padding(end = 10.dp), tint = contentColor)
        } else {
            // The emoji appears only for the two not-operating states; the verification states
            // show neither an icon nor an emoji.
            val emoji = if (state is VehicleState.NotOperatingWithReason || state == VehicleState.NotOperating) {
                "\ud83d\ude34"
            } else {
                null
            }
            if (emoji != null) {
                Text(
                    emoji,
                    Modifier.padding(end = 10.dp),
                    color = contentColor,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
            }
        }
        // Remembered without keys, so the last written value survives state changes; it is written
        // only inside the title computation below.
        val remainingSeconds = remember { mutableIntStateOf(0) }
        // Recomputed only when strings or state change. Writing remainingSeconds here also changes
        // the key of the DisposableEffect below.
        val text = remember(strings, state) {
            val value = when (state) {
                is VehicleState.ReservationState -> {
                    // Time left since the state's start, clamped at zero
                    var millis = 0L
                    val duration = state.durationSeconds
                    if (duration != 0) {
                        // Example: with durationSeconds 300, startedAt 10,000 and elapsedRealtime
                        // 70,000, left is 300,000 - 60,000 = 240,000 ms. If more time has passed
                        // than the duration, left is negative and millis stays 0.
                        val left = duration * 1000 - (SystemClock.elapsedRealtime() - state.startedAt)
                        if (left >= 0L) {
                            millis = left
                        }
                    }
                    // Integer division drops any part of a second, so 1,999 ms becomes 1 second.
                    val seconds = (millis / 1000).toInt()
                    remainingSeconds.intValue = seconds
                    formatReservationTitle(strings, seconds)
                }
                VehicleState.AddBalance -> strings.getString("add.balance.to.ride")
                VehicleState.StartVerification -> strings.getString("start.document.verification.title")
                is VehicleState.VerificationInProgressState -> {
                    // Same remaining-time rule as the reservation branch. A result of 0 seconds
                    // makes formatVerificationTitle show the "soon" text.
                    var millis = 0L
                    val duration = state.durationSeconds
                    if (duration != 0) {
                        val left = duration * 1000 - (SystemClock.elapsedRealtime() - state.startedAt)
                        if (left >= 0L) {
                            millis = left
                        }
                    }
                    val seconds = (millis / 1000).toInt()
                    remainingSeconds.intValue = seconds
                    formatVerificationTitle(strings, seconds)
                }
                is VehicleState.NotOperatingWithReason -> state.reason
                VehicleState.NotOperating -> strings.getString("currently.not.operating")
            }
            // Wrapped in mutable state so the countdown timer, which receives this holder, can
            // change the displayed text without rerunning this block.
            mutableStateOf(value)
        }
        StyledText(
            text.value,
            color = contentColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp,
            style = MaterialTheme.typography.body1,
        )
        // Restarts whenever the remaining seconds or the state change. Below one second no timer
        // starts; 240 seconds, for example, starts a 240,000 ms timer.
        DisposableEffect(remainingSeconds.intValue, state) {
            val seconds = remainingSeconds.intValue
            val timer = if (seconds < 1) {
                null
            } else {
                HeaderCountDownTimer(state, strings, text, TimeUnit.SECONDS.toMillis(seconds.toLong())).apply { start() }
            }
            // Cancelling on dispose stops the old timer before an effect with new keys starts
            // another.
            onDispose { timer?.cancel() }
        }
    }
}

/**
 * Places formatDuration(seconds) into the localized reservation template through formatString.
 */
fun formatReservationTitle(strings: LocalizedStrings, seconds: Int): String {
    val text = strings.getString("header.reservation.title")
    val value = formatDuration(seconds)
    return formatString(text, value)
}

/**
 * Zero gives the header followed by ": " and the "soon" text. Any other value gives the header
 * followed by ": " and formatDuration(value).
 */
fun formatVerificationTitle(strings: LocalizedStrings, value: Int): String {
    val header = strings.getString("profile.verification.title")
    return when (value) {
        0 -> String.format("%s: %s", header, strings.getString("profile.verification.soon"))
        else -> String.format("%s: %s", header, formatDuration(value))
    }
}
