/*
 * Lays out the two bottom cards of the sharing screen: the card of the active ride and the card of
 * a vehicle picked on the map. Both wrap their rows in CardSurface, which reports the card's
 * measured size to the caller, and both can show a PricingBanner through PricingBannerRow. Every
 * text, flag and action comes in as a parameter. The only state the cards keep is the ride timer's
 * clock.
 */
package app.ui.sharing

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.AppButton
import app.localization.LocalizedStrings
import app.theme.AppColors
import kotlinx.coroutines.delay
import tormevan.app.data.vehicle.Vehicle

/** A pricing note above the card's buttons: its text, colours and optional icon. */
data class PricingBanner(
    val text: String,
    val backgroundColor: Color,
    val contentColor: Color,
    @DrawableRes val icon: Int?,
)

/**
 * Draws the banner as a rounded, coloured strip inset 21 dp on each side, the same inset as the
 * button rows, so its edges line up with the buttons.
 */
@Composable
private fun PricingBannerRow(banner: PricingBanner) {
    Row(
        Modifier.fillMaxWidth().padding(start = 21.dp, top = 8.dp, end = 21.dp)
            .clip(RoundedCornerShape(8.dp)).background(banner.backgroundColor).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no icon, the text starts at the strip's own 8 dp padding.
        if (banner.icon != null) {
            // The 4 dp end padding lies inside the 14 dp size, so the icon is drawn 10 dp wide
            // with a gap before the text, in the content colour.
            Image(painterResource(banner.icon), null, Modifier.size(14.dp).padding(end = 4.dp), colorFilter = ColorFilter.tint(banner.contentColor))
        }
        Text(banner.text, color = banner.contentColor, fontSize = 12.sp)
    }
}

/**
 * The shared wrapper of both cards: full width, white, rounded on top only, with 12 dp below the
 * last row.
 */
@Composable
private fun CardSurface(onCardSizeChanged: (IntSize) -> Unit, content: @Composable () -> Unit) {
    // onSizeChanged comes before clip and padding, so the size it reports is the whole card,
    // bottom padding included.
    Column(
        Modifier.fillMaxWidth()
            .onSizeChanged(onCardSizeChanged)
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(Color.White)
            .padding(bottom = 12.dp),
    ) {
        content()
    }
}

/** The vehicle's code in a small badge (the ride card's left half). */
@Composable
private fun VehicleCodeBadge(vehicle: Vehicle) {
    // A null code shows an empty badge rather than hiding it; the top padding comes before the
    // clip, so it stays outside the coloured shape.
    Text(
        vehicle.code ?: "",
        Modifier.padding(top = 19.dp).clip(RoundedCornerShape(6.dp)).background(AppColors.Primary).padding(horizontal = 8.dp, vertical = 2.dp),
        color = AppColors.OnPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * The card of a vehicle being ridden: its info row, how long the ride (or the pause) has run, the
 * ride code, the manual-lock note, addons and the pause/resume and end buttons.
 */
@Composable
fun RideCard(
    strings: LocalizedStrings,
    infoRow: @Composable (@Composable (Vehicle) -> Unit) -> Unit,
    onEndRide: () -> Unit,
    isEndingRide: Boolean,
    canPause: Boolean,
    isPaused: Boolean,
    onPauseResume: () -> Unit,
    isPausing: Boolean,
    addons: @Composable () -> Unit,
    helpButton: @Composable () -> Unit,
    pauseInfo: String?,
    rideStartTime: Long?,
    pauseTime: Long?,
    rideCode: String?,
    onManualLockInfoClick: (String) -> Unit,
    manualLockMessage: String?,
    pricingBanner: PricingBanner?,
    onCardSizeChanged: (IntSize) -> Unit,
) {
    CardSurface(onCardSizeChanged) {
        // The info row gets the code badge as a slot and decides where to place it.
        infoRow { vehicle -> VehicleCodeBadge(vehicle) }
        // Times are epoch milliseconds; the counter ticks once a second.
        val since = if (isPaused) pauseTime else rideStartTime
        // While paused, only pauseTime counts: a null pauseTime hides the counter even when the
        // ride's start is known.
        if (since != null) {
            var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
            // Keyed on since, so switching between ride and pause restarts the loop; leaving this
            // branch cancels it.
            LaunchedEffect(since) {
                while (true) {
                    // The clock is read before the delay, so a restarted loop refreshes the text
                    // at once instead of a second later.
                    now = System.currentTimeMillis()
                    delay(1000)
                }
            }
            // Whole seconds elapsed; a start time ahead of the device clock gives 0 rather than a
            // negative count.
            val seconds = ((now - since) / 1000).coerceAtLeast(0)
            // Minutes do not roll over into hours: 3725 seconds shows as 62:05.
            Text(
                strings.get(if (isPaused) "ride.paused.time" else "ride.time") + " " + "%d:%02d".format(seconds / 60, seconds % 60),
                Modifier.padding(start = 21.dp, top = 8.dp),
                fontSize = 14.sp,
            )
        }
        if (isPaused && pauseInfo != null) {
            Text(pauseInfo, Modifier.padding(start = 21.dp, top = 4.dp), color = AppColors.TextSecondary, fontSize = 12.sp)
        }
        if (rideCode != null) {
            Text(strings.get("ride.code") + " " + rideCode, Modifier.padding(start = 21.dp, top = 4.dp), fontSize = 14.sp)
        }
        if (manualLockMessage != null) {
            // The link shows a fixed localized label and hands the message itself to the click
            // handler.
            Text(
                strings.get("manual.lock.info"),
                Modifier.padding(start = 21.dp, top = 4.dp).clickable { onManualLockInfoClick(manualLockMessage) },
                color = AppColors.Primary,
                fontSize = 12.sp,
            )
        }
        addons()
        if (pricingBanner != null) {
            PricingBannerRow(pricingBanner)
        }
        Row(Modifier.fillMaxWidth().padding(start = 21.dp, top = 12.dp, end = 21.dp), verticalAlignment = Alignment.CenterVertically) {
            helpButton()
            // Without pause support, only help and end share the row, and end takes all the width
            // that is left.
            if (canPause) {
                // Pause and end lock each other: each button is disabled while the other's request
                // runs.
                AppButton(
                    onClick = onPauseResume,
                    modifier = Modifier.padding(start = 8.dp).weight(1f),
                    text = strings.get(if (isPaused) "ride.resume.button" else "ride.pause.button"),
                    loading = isPausing,
                    enabled = !isEndingRide,
                )
            }
            AppButton(
                onClick = onEndRide,
                modifier = Modifier.padding(start = 8.dp).weight(1f),
                text = strings.get("ride.end.button"),
                loading = isEndingRide,
                enabled = !isPausing,
            )
        }
    }
}

/**
 * The card of a vehicle picked on the map: its info row, price, addons, the payment method row
 * ([notice] the method's name, [secondaryText] its badge), and the reserve (or, once reserved, cancel) and start buttons.
 * Reserving is offered only for vehicles with free reservation minutes.
 */
@Composable
fun VehicleReservationCard(
    strings: LocalizedStrings,
    infoRow: @Composable ((IntSize) -> Unit) -> Unit,
    onCardSizeChanged: (IntSize) -> Unit,
    price: String?,
    addons: @Composable () -> Unit,
    helpButton: @Composable () -> Unit,
    onStartRide: () -> Unit,
    isStartingRide: Boolean,
    hasFreeReservation: Boolean,
    onReserveClick: () -> Unit,
    isReserving: Boolean,
    isReserved: Boolean,
    pricingBanner: PricingBanner?,
    isRideEnded: Boolean,
    notice: String,
    onNoticeClick: () -> Unit,
    primaryText: String?,
    secondaryText: String?,
    onPriceClick: () -> Unit = {},
) {
    CardSurface(onCardSizeChanged) {
        // This card ignores the info row's size, passing it an empty callback; only the card's own
        // size is reported.
        infoRow {}
        if (price != null) {
            // clickable comes before padding, so the tap area includes the inset; by default the
            // tap does nothing.
            Text(price, Modifier.clickable(onClick = onPriceClick).padding(start = 21.dp, top = 8.dp), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
        addons()
        if (pricingBanner != null) {
            PricingBannerRow(pricingBanner)
        }
        // The payment method row: its heading over the method's name (empty while none is chosen).
        Spacer(Modifier.height(8.dp))
        app.checkout.ui.paymentMethodRow(strings, notice, secondaryText, notice, onNoticeClick)
        Spacer(Modifier.height(12.dp))
        Row(Modifier.fillMaxWidth().padding(start = 21.dp, end = 21.dp), verticalAlignment = Alignment.CenterVertically) {
            helpButton()
            // Shown while free minutes exist or a reservation is held, so a held reservation stays
            // cancellable after the free minutes run out; isReserved switches the label to cancel.
            if (hasFreeReservation || isReserved) {
                // Reserve and start lock each other, and an ended ride disables both.
                AppButton(
                    onClick = onReserveClick,
                    modifier = Modifier.padding(start = 8.dp).weight(1f),
                    text = strings.get(if (isReserved) "reservation.cancel.button" else "reserve.button"),
                    loading = isReserving,
                    enabled = !isStartingRide && !isRideEnded,
                )
            }
            // Weighted like the reserve button, so the start button splits the row with it evenly,
            // or takes all the width after help when reserve is hidden.
            Box(Modifier.padding(start = 8.dp).weight(1f)) {
                AppButton(
                    onClick = onStartRide,
                    modifier = Modifier.fillMaxWidth(),
                    text = strings.get("start.ride.button"),
                    loading = isStartingRide,
                    enabled = !isReserving && !isRideEnded,
                )
            }
        }
    }
}
