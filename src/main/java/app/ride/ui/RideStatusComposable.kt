/*
 * Draws a ride-status panel from its parameters: a header with a state-dependent title, the car's
 * colour dot, model and plate, and an optional note; a divider; the driver's photo and name beside
 * a call button; the pickup and dropoff rows; and a cancel row. Every tap is passed straight to
 * the caller's lambdas, and the only state kept is remembered derived values. The rideState makes
 * three choices: the title (by its ordinal), whether the call button shows, and whether the cancel
 * row and the dropoff row's extra flag appear.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocalizedStrings
import app.theme.AppColors
import app.ui.base.rememberString
import coil.compose.AsyncImage
import tormevan.app.data.taxi.Driver
import tormevan.app.data.taxi.RideStatus as RideState
import yoio.app.R

/**
 * onDriverNameClick fires from both the photo and the name box, and onCallClick from both the
 * round button and its label. onCancelClick can only fire while rideState is RideAccepted, because
 * the cancel row exists only then.
 */
@Composable
fun RideStatusComposable(
    rideState: RideState,
    pickupAddress: String,
    dropoffAddress: String,
    onCancelClick: () -> Unit,
    note: String?,
    strings: LocalizedStrings,
    driver: Driver,
    onDriverNameClick: () -> Unit,
    onCallClick: () -> Unit
){
    Column {
        // IntrinsicSize.Min makes this row as tall as its tallest child's minimum intrinsic
        // height, so the title column and the note are measured against one shared height and
        // centred vertically against each other.
        Row(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives this column all the width the note leaves over, so the note keeps its
            // natural width at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                // Keyed on rideState and strings, so the string lookup reruns only when one of
                // them changes.
                val rideStateTitle = remember(rideState, strings) {
                    // Title key is chosen by the ride state's position in the enum
                    val rideStateTitleRes = when (rideState.ordinal) {
                        // For example, a state with ordinal 3 gets the on-the-way key, ordinal 5
                        // the waiting key, and every other ordinal, including 0, the in-process
                        // key. Reordering the enum therefore changes titles with no compile error.
                        3 -> "taxi.ride.title.car.on.way"
                        5 -> "taxi.ride.title.car.waiting"
                        else -> "taxi.ride.title.in.process"
                    }
                    strings.get(rideStateTitleRes)
                }
                Text(
                    text = rideStateTitle,
                    color = AppColors.brandIndigo,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // carColor is read as colour digits without a leading '#'. For example
                    // "FF0000" becomes "#FF0000", opaque red. parseColor throws
                    // IllegalArgumentException on text it cannot parse. The remember key means
                    // parsing reruns only when the colour value changes.
                    val carColor = remember(driver.carColor) {
                        Color(android.graphics.Color.parseColor("#" + driver.carColor))
                    }
                    // Two circular backgrounds with 1dp padding between them: a 13dp hint-coloured
                    // circle, then an 11dp car-coloured circle inside it, which leaves a 1dp
                    // outline.
                    Box(
                        modifier = Modifier
                            .size(13.dp)
                            .background(AppColors.textHint, CircleShape)
                            .padding(1.dp)
                            .background(carColor, CircleShape)
                    )
                    // weight(1f, fill = false) lets the model text shrink when the row is narrow
                    // but never stretch, so the plate stays right after it.
                    Text(
                        text = driver.carModel,
                        color = AppColors.textHint,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 19.sp,
                        maxLines = 1,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f, fill = false)
                    )
                    // The first padding sits outside the background and sets the pill 7dp from the
                    // model. The second sits inside it and spaces the text from the pill's edges.
                    Text(
                        text = driver.plateNumber,
                        color = AppColors.textHint,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 19.sp,
                        maxLines = 1,
                        modifier = Modifier
                            .padding(start = 7.dp)
                            .background(AppColors.textPrimary, RoundedCornerShape(6.dp))
                            .padding(start = 8.dp, top = 1.dp, end = 8.dp, bottom = 1.dp)
                    )
                }
            }
            // A null note adds nothing to the row, and the title column then takes the full width.
            note?.let {
                Text(
                    text = it,
                    color = AppColors.brandIndigo,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp,
                    maxLines = 1,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }

        // The padding wraps the line, leaving 6dp above it and 43dp below it.
        Divider(
            color = AppColors.textPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp, bottom = 43.dp)
        )

        // The weighted spacers at both ends share the free width equally, so the photo and call
        // group stays centred whether the call button is shown or not.
        Row(modifier = Modifier.padding(start = 24.dp, end = 24.dp)) {
            Spacer(modifier = Modifier.weight(1f))
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                AsyncImage(
                    model = driver.photoUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(62.dp)
                        .clip(CircleShape)
                        .clickable { onDriverNameClick() }
                )
                // The minimum 40dp by 62dp keeps the name's tap area at least that big even for a
                // short name. The clip comes before clickable so the ripple follows the rounded
                // shape.
                Box(
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .heightIn(min = 40.dp)
                        .widthIn(min = 62.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onDriverNameClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = driver.name,
                        color = AppColors.textHint,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 19.sp,
                        maxLines = 1,
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                    )
                }
            }

            // The call button and its 27dp gap are left out only in the RideStarted state. Every
            // other state shows them.
            if (rideState != RideState.RideStarted){
                Spacer(modifier = Modifier.width(27.dp))
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        modifier = Modifier
                            .size(62.dp)
                            .clip(CircleShape)
                            .background(AppColors.textPrimary)
                            .clickable { onCallClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.taxi_ic_call),
                            contentDescription = null,
                            tint = AppColors.textHint
                        )
                    }
                    // Same minimum size and clip order as the driver name box, so both labels line
                    // up under their 62dp circles.
                    Box(
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .heightIn(min = 40.dp)
                            .widthIn(min = 62.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { onCallClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = rememberString(strings, "taxi.ride.call"),
                            color = AppColors.textHint,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 19.sp,
                            maxLines = 1,
                            modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }

        Spacer(modifier = Modifier.height(7.dp))
        RideAddressRow(R.drawable.map_pin_start, pickupAddress)
        // The third argument is true only in the RideAccepted state, the same condition that shows
        // the cancel row below.
        RideAddressRow(R.drawable.map_pin_end, dropoffAddress, rideState == RideState.RideAccepted)

        if (rideState == RideState.RideAccepted) {
            Spacer(modifier = Modifier.height(4.dp))
            // Modifier order matters here. The min height and the 8dp side padding come before the
            // clip and clickable, so the side margins are not tappable. The 16dp and 4dp padding
            // comes after, inside the tap area. fillMaxWidth comes last and fills what is left.
            Box(
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .padding(start = 8.dp, end = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { onCancelClick() }
                    .padding(16.dp, 4.dp, 16.dp, 4.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = rememberString(strings, "taxi.ride.cancel"),
                    color = AppColors.textHint,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp,
                    maxLines = 1
                )
            }
            // navigationBarsPadding adds the system navigation-bar inset outside the 4dp height,
            // so the total gap is the inset plus 4dp and the cancel row stays above the bar.
            Spacer(modifier = Modifier.navigationBarsPadding().height(4.dp))
        } else {
            // Without the cancel row the bottom gap grows to the inset plus 26dp.
            Spacer(modifier = Modifier.navigationBarsPadding().height(26.dp))
        }
    }
}
