/*
 * Shows a sheet of scheduled taxi rides and connects it to a view model. ScheduledRidesSheet holds
 * no state of its own: a null ride list shows a spinner, and any non-null list, even an empty one,
 * shows rows that each have a cancel button passing the ride id upward. TaxiScheduledRidesRoute
 * collects the localized strings and the ride state from the view model, passes them to the sheet,
 * and sends cancel taps to model.onCancelRide. While the route is composed, it also watches the
 * navigator for cancel results and intercepts the back press.
 */
package app.ui.taxibookings

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.anchored.ProgressButton
import app.anchored.AppText as Text
import app.localization.LocalizedStrings
import app.navigation.NavigationResultKey
import app.navigation.observeResult
import app.taxi.ui.resultBlock
import taxicancel.TaxiCancelEvent
import app.theme.AppColors
import app.ui.base.rememberString
import app.ui3.NavRoute.NavRouteOptions

import tormevan.app.data.taxi.ScheduledRide
import tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel
import tormevan.app.ui.screens.taxibookings.onCancelRide
import tormevan.app.ui.screens.taxibookings.refreshScheduledRides
import tormevan.app.ui.screens.taxibookings.uiState

import yoio.app.R

/**
 * Null rides means the rides have not loaded yet, so the spinner shows. An empty list shows only
 * the top divider and the bottom spacer, held open by the 200dp minimum height. The sheet never
 * removes a row by itself; rows change only when the caller passes a new list.
 */
@Composable
fun ScheduledRidesSheet(
    localized: LocalizedStrings,
    rides: List<ScheduledRide>?,
    onCancelRide: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Drag handle above the sheet
        Box(
            modifier = Modifier
                .size(34.dp, 4.dp)
                .align(Alignment.CenterHorizontally)
                .background(Color.DarkGray.copy(alpha = 0.2f), CircleShape)
        )
        // Leaves a gap so the drag handle sits apart from the rounded white panel instead of
        // touching it.
        Spacer(modifier = Modifier.height(6.dp))
        // Modifier order matters here. Clip comes before background, so the white fill gets the
        // rounded top corners. Navigation bar padding comes after background, so the white also
        // fills the inset area. AnimateContentSize smooths the height change when the spinner
        // gives way to the list.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color.White)
                .navigationBarsPadding()
                .animateContentSize()
        ) {
            Text(
                text = localized.rememberString("taxi.scheduled.ride.title"),
                modifier = Modifier
                    .padding(start = 24.dp, top = 22.dp, end = 24.dp),
                color = AppColors.brandBlue,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 32.sp,
                style = MaterialTheme.typography.h5
            )

            // Both AnimatedVisibility blocks sit in one Box, so the spinner and the list overlap
            // in the same place while one fades out and the other fades in, instead of stacking in
            // a column.
            Box {
                androidx.compose.animation.AnimatedVisibility(
                    visible = rides == null,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Shown until the rides are loaded
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 24.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = AppColors.brandBlue)
                    }
                }

                // Content: list of scheduled rides
                androidx.compose.animation.AnimatedVisibility(
                    visible = rides != null,
                    enter = fadeIn(animationSpec = tween(delayMillis = 300)),
                    exit = fadeOut()
                ) {
                    // AnimatedVisibility keeps its content composed during the exit fade. If rides
                    // turns null again, this block still runs while it fades out, and the check
                    // keeps it from reading a null list.
                    if (rides != null) {
                        // The minimum height stops the sheet from shrinking to almost nothing when
                        // the list is short or empty.
                        Column(
                            modifier = Modifier
                                .heightIn(min = 200.dp)
                        ) {
                            Divider(
                                modifier = Modifier.padding(start = 24.dp, top = 15.dp, end = 24.dp),
                                color = AppColors.divider
                            )
                            // Each ride adds a row and a divider under it. Together with the
                            // divider above, n rides draw n + 1 dividers, so two rides give three
                            // lines.
                            for (ride in rides) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Weight 1f gives the text column all the width the button
                                    // does not take, so the cancel button stays at the end of the
                                    // row.
                                    Column(
                                        modifier = Modifier
                                            .padding(start = 24.dp, top = 10.dp, bottom = 10.dp)
                                            .weight(1f)
                                    ) {
                                        // Pickup date, pickup place and drop-off place are each
                                        // capped at two lines, which limits how tall a row can
                                        // get.
                                        Text(
                                            text = ride.pickupDate,
                                            color = AppColors.brandBlue,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Light,
                                            lineHeight = 19.sp,
                                            maxLines = 2,
                                            style = MaterialTheme.typography.h5
                                        )
                                        Text(
                                            text = ride.pickupLocation,
                                            color = AppColors.brandBlue,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Light,
                                            lineHeight = 19.sp,
                                            maxLines = 2,
                                            style = MaterialTheme.typography.h5
                                        )
                                        Text(
                                            text = ride.dropoffLocation,
                                            color = AppColors.textSecondary,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Light,
                                            lineHeight = 16.sp,
                                            maxLines = 2,
                                            style = MaterialTheme.typography.h5
                                        )
                                    }
                                    // The tap only sends the ride id out through onCancelRide. Any
                                    // change to what the sheet shows must come back through a new
                                    // rides list.
                                    ProgressButton(
                                        onClick = { onCancelRide(ride.id) },
                                        modifier = Modifier.padding(end = 12.dp),
                                        icon = painterResource(id = R.drawable.ic_cancel),
                                        tint = AppColors.errorRed
                                    )
                                }
                                Divider(
                                    modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                                    color = AppColors.divider
                                )
                            }
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Gets its view model from Hilt by default. Both state flows are collected with lifecycle
 * awareness, so collection pauses when the lifecycle falls below started.
 */
@Composable
fun TaxiScheduledRidesRoute(
    model: TaxiScheduledRidesViewModel = hiltViewModel(),
) {
    val t by model.router.localizedStrings().collectAsStateWithLifecycle()
    // The state goes straight to the sheet as rides, so a null state means loading and a non-null
    // state means the list to show.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Method reference: each tap calls onCancelRide on the view model with the tapped ride's id.
    ScheduledRidesSheet(
        localized = t,
        rides = uiState,
        onCancelRide = model::onCancelRide
    )

    // The Unit key runs this once each time the route enters composition. Because the observer
    // uses this effect's scope, it stops when the route leaves composition.
    LaunchedEffect(Unit) {
        // The handle name is the same route name used by the back handler below. Inside onResult,
        // resultBlock runs first and the rides are fetched again afterward.
        model.navigator.handle("taxiScheduledRidesRoute").observeResult<TaxiCancelEvent>(
            key = NavigationResultKey.TaxiCancelScheduledRideResult,
            scope = this,
            onResult = {
                // The cancelled booking is hidden at once; the refetch closes the sheet when none is left.
                resultBlock<TaxiCancelEvent>(TaxiScheduledRidesNavigationCoroutine(model, null))(it)
                model.refreshScheduledRides()
            }
        )
    }

    // Back pops the stack up to and including "taxiScheduledRidesRoute" (inclusive = true).
    BackHandler {
        // While this route is composed, BackHandler takes over the system back press, so
        // navigation goes through the model's navigator instead of the default back action.
        val options = NavRouteOptions("taxiScheduledRidesRoute", inclusive = true)

        model.navigator.navigate(options)
    }
}
