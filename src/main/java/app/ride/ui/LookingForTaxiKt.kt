/*
 * Shows a bottom sheet for a taxi search that is still in progress, with a title, a live countdown
 * and two ways to cancel. LookingForTaxiScreen takes the ride id and view model and turns them
 * into a cancel callback. LookingForTaxiContent, which knows nothing of navigation, draws the
 * sheet. The countdown text sits in a state object that a FareCountdownTimer updates, and a
 * DisposableEffect ties that timer's life to the sheet. The sheet's measured height goes back to
 * the caller through onSelect.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.localization.LocalizedStrings
import app.navigation.cancelTaxiRideDestination
import modifiers.appClickable
import app.ui.base.rememberString
import app.anchored.AppText
import app.theme.AppColors
import app.theme.LocalAppColors
import app.ride.ui.FareCountdownTimer
import app.ride.ui.TimerCancelRelease
import app.util.formatCountdown
import tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideArgs
import yoio.app.R

/**
 * Entry point that fills in the view model through Hilt unless one is passed. Cancelling goes to
 * the cancel-ride destination with CancelTaxiRideArgs built from rideId.
 */
@Composable
fun LookingForTaxiScreen(
    strings: LocalizedStrings,
    onSelect: (Int) -> Unit,
    timeoutSeconds: Int,
    rideId: Int,
    vm: LookingForTaxiViewModel = hiltViewModel()
) {
    // The cancel lambda only navigates when it is invoked, so rideId is read at tap time, not
    // during composition.
    LookingForTaxiContent(
        strings = strings,
        onSelect = onSelect,
        timeoutSeconds = timeoutSeconds,
        onCancel = { vm.navigator.navigate(cancelTaxiRideDestination(CancelTaxiRideArgs(rideId))) }
    )
}

/**
 * Stateless layout apart from the countdown state, so it can be shown without a view model.
 */
@Composable
private fun LookingForTaxiContent(
    strings: LocalizedStrings,
    onSelect: (Int) -> Unit,
    timeoutSeconds: Int,
    onCancel: () -> Unit
) {
    // onSizeChanged gives the height in pixels, not dp. Remembering the listener per onSelect
    // keeps the same lambda across recompositions unless the callback itself changes.
    Surface(
        // Reports the measured height of the sheet.
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp)
            .onSizeChanged(remember(onSelect) { { size: IntSize -> onSelect(size.height) } }),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = Color.White,
        elevation = 14.dp
    ) {
        Column(Modifier.navigationBarsPadding()) {
            Row(Modifier.padding(start = 24.dp, top = 22.dp, end = 24.dp, bottom = 16.dp)) {
                AppText(
                    text = rememberString(strings, "taxi.ride.title.looking"),
                    modifier = Modifier.weight(1f),
                    color = AppColors.brandIndigo,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp,
                    maxLines = 1
                )

                // Countdown label text, updated by the timer below.
                val searchSubtitleS = remember(timeoutSeconds) { mutableStateOf(formatCountdown(timeoutSeconds)) }
                AppText(
                    text = searchSubtitleS.value,
                    color = AppColors.brandIndigo,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                    maxLines = 1
                )

                // Runs when the sheet enters composition and again whenever timeoutSeconds
                // changes. The state is remembered under the same key, so a new timer always
                // writes into state made for its own timeout.
                DisposableEffect(timeoutSeconds) {
                    val timer = FareCountdownTimer(timeoutSeconds, searchSubtitleS)
                    timer.start()
                    // TimerCancelRelease, built around this timer, is the effect's disposal
                    // result. Compose disposes it when the key changes, before a new timer starts,
                    // or when the sheet leaves composition.
                    TimerCancelRelease(timer)
                }
            }

            Divider(Modifier.fillMaxWidth(), color = LocalAppColors.current.divider)
            Spacer(Modifier.height(40.dp))

            // Equal weighted spacers on both sides centre the round button across the sheet's
            // width.
            Row {
                Spacer(Modifier.weight(1f))
                Box(
                    modifier = Modifier.size(62.dp)
                        .clip(CircleShape)
                        .background(AppColors.cancelButtonBackground)
                        .appClickable(onClick = remember(onCancel) { { onCancel() } }),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon has no content description, and the text button under it carries
                    // the cancel label.
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.size(23.dp),
                        tint = AppColors.errorRed
                    )
                }
                Spacer(Modifier.weight(1f))
            }

            Spacer(Modifier.height(5.dp))

            Row {
                Spacer(Modifier.weight(1f))
                // widthIn(min = 40.dp) keeps the tap area usable even if the localized cancel text
                // is very short.
                Box(
                    modifier = Modifier.widthIn(min = 40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .appClickable(onClick = remember(onCancel) { { onCancel() } }),
                    contentAlignment = Alignment.Center
                ) {
                    AppText(
                        text = rememberString(strings, "taxi.ride.cancel"),
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        color = AppColors.errorRed,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 19.sp,
                        maxLines = 1
                    )
                }
                Spacer(Modifier.weight(1f))
            }

            // Bottom gap, placed inside navigationBarsPadding so it stays clear of the system
            // navigation bar.
            Spacer(Modifier.height(19.dp))
        }
    }
}
