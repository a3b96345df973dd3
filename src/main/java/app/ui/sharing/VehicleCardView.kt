/*
 * Renders one vehicle's card, choosing an in-ride card when there is an active ride that has not
 * ended and a reservation/start card otherwise. Both cards receive the same addon list, help chip,
 * pricing banner and info row, while the view model's busy flows disable the addon controls during
 * requests. A lifecycle-bound effect listens for navigation results on the "homeRoute" handle and
 * forwards each one to the view model. VehicleInfoRow lays out the name and fuel details, and
 * PlanType (imported as VehicleCardStyle) picks colours, sizes, icons and text for them.
 */
package app.ui.sharing

import addons.AddonRow
import addons.AddonsHeader
import android.os.SystemClock
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.anchored.AppButton
import app.navigation.observeResult
import app.localization.LocalizedStrings
import app.navigation.NavigationResultKey
import reservationcancel.cancelReservationCommand
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs
import app.theme.AppColors
import app.data.vehicle.FuelType
import app.reservation.ui.ReservationEvent
import app.results.NavigationEvent
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import app.data.vehicle.PlanType as VehicleCardStyle
import yoio.app.R

/**
 * Mostly passes its inputs through to RideCard or VehicleReservationCard. The view model holds the
 * busy flows, the navigator and the reservation manager, and handles every click.
 */
@Composable
fun VehicleCardView(
    strings: LocalizedStrings,
    vehicle: Vehicle,
    isReserved: Boolean,
    onCardSizeChanged: (IntSize) -> Unit,
    viewModel: VehicleCardViewModel = hiltViewModel(),
    addons: List<Addon>,
    selectedAddons: Set<Pair<Int, Int>>,
    rideAddonIds: List<Int>,
    activeRideIds: List<Int>,
    isRideEnded: Boolean,
    notice: String,
    onNoticeClick: () -> Unit,
    paymentMethodId: String?,
    primaryText: String?,
    secondaryText: String?,
) {
    // Used as the LaunchedEffect key below, so the result observers are set up again if the
    // lifecycle owner changes.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Handed to endRide and startRide. This scope belongs to the composition, so work started in
    // it is cancelled when the card leaves the composition.
    val scope = rememberCoroutineScope()

    Column {
        // Needs at least one active ride id and a ride that has not ended. For example, ids [7]
        // with isRideEnded true gives false, so the reservation card is shown.
        val isInRide = remember(activeRideIds, isRideEnded) {
            activeRideIds.isNotEmpty() && !isRideEnded
        }

        // Built once and passed to both cards, so the "?" chip always reports this vehicle to
        // onHelpClick.
        val helpButton: @Composable () -> Unit = {
            UnknownStatusChip(onClick = { viewModel.onHelpClick(vehicle) })
        }

        // The caller chooses enabled, and both cards pass !isBusy. The header and every addon row
        // are therefore disabled while a pause, end, reserve or start request is in flight.
        val addonsContent: @Composable (Boolean) -> Unit = { enabled ->
            AddonsHeader(
                strings,
                vehicle.addonsTitle ?: "",
                { viewModel.onAddonsInfoClick(vehicle) },
                enabled
            )
            for (addon in addons) {
                // Drawn before each addon, including the first, so the first row is also separated
                // from the header.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp),
                    color = AppColors.Divider
                )
                // During a ride the addons already bought for it are shown as selected
                val isSelected = remember(isInRide, selectedAddons, addon, rideAddonIds, vehicle.typeId) {
                    if (isInRide) {
                        // Ride mode matches on addon id alone, and the vehicle type id plays no
                        // part.
                        rideAddonIds.contains(addon.id)
                    } else {
                        // Outside a ride, an addon is selected if a pair carries its id together
                        // with this vehicle's type id. For example, {(5, 2)} marks addon 5 as
                        // selected only on a vehicle of type 2.
                        selectedAddons.any { it.first == addon.id && it.second == vehicle.typeId }
                    }
                }
                // Passes the current selection and mode so the view model knows which state the
                // tap starts from.
                AddonRow(
                    strings,
                    addon.title,
                    addon.price,
                    isSelected,
                    { viewModel.onAddonClick(addon, isSelected, vehicle, isInRide) },
                    enabled
                )
            }
        }

        // Only one banner is built, by priority: pricingNotice, then increasedPricing, then
        // decreasedPricing. For example, a vehicle with both increased and decreased pricing gets
        // the increased banner with Primary colours. The banner is rebuilt only when the vehicle
        // value changes.
        val pricingBanner = remember(vehicle) {
            when {
                // The notice banner uses no icon.
                vehicle.pricingNotice != null -> PricingBanner(
                    vehicle.pricingNotice,
                    Color.White,
                    AppColors.TextSecondary,
                    null
                )
                vehicle.increasedPricing != null -> PricingBanner(
                    vehicle.increasedPricing,
                    AppColors.Primary,
                    AppColors.OnPrimary,
                    R.drawable.ic_increased_pricing
                )
                vehicle.decreasedPricing != null -> PricingBanner(
                    vehicle.decreasedPricing,
                    Color.White,
                    AppColors.TextSecondary,
                    R.drawable.ic_decreased_pricing
                )
                else -> null
            }
        }

        // The pause and end flows are collected only in this branch, so only while a ride is
        // shown.
        if (isInRide) {
            val isPausing by viewModel.isPausing.collectAsStateWithLifecycle()
            val isEndingRide by viewModel.isEndingRide.collectAsStateWithLifecycle()
            // Disables the addons while either pausing or ending is in progress.
            val isBusy = remember(isPausing, isEndingRide) { isPausing || isEndingRide }

            RideCard(
                strings,
                { badge ->
                    VehicleInfoRow(
                        vehicle.cardStyle,
                        vehicle.name ?: "",
                        vehicle.fuelType,
                        vehicle.charge,
                        vehicle.chargeLevel,
                        vehicle.range,
                        content = { badge(vehicle) }
                    )
                },
                { viewModel.endRide(scope, vehicle.id) },
                isEndingRide,
                vehicle.canPause,
                vehicle.isPaused,
                {
                    // One button both pauses and resumes, chosen from the isPaused value of the
                    // vehicle in this composition.
                    if (vehicle.isPaused) {
                        viewModel.resumeRide(vehicle.id)
                    } else {
                        viewModel.pauseRide(vehicle.id)
                    }
                },
                isPausing,
                { addonsContent(!isBusy) },
                helpButton,
                vehicle.pauseInfo,
                vehicle.rideStartTime,
                vehicle.pauseTime,
                vehicle.rideCode,
                viewModel::onManualLockInfoClick,
                vehicle.manualLockMessage,
                pricingBanner,
                onCardSizeChanged
            )
        } else {
            // Reservation/start branch, which collects its own busy flows.
            val isReserving by viewModel.isReserving.collectAsStateWithLifecycle()
            // A null value counts as 0, so null or 0 minutes means no free reservation, and 15
            // means one exists.
            val hasFreeReservation = remember(vehicle.freeReservationMinutes) {
                (vehicle.freeReservationMinutes ?: 0) > 0
            }
            val isStartingRide by viewModel.isStartingRide.collectAsStateWithLifecycle()
            // Disables the addons while a reservation or a ride start is pending.
            val isBusy = remember(isReserving, isStartingRide) { isReserving || isStartingRide }

            VehicleReservationCard(
                strings,
                { onSizeChange ->
                    VehicleInfoRow(
                        vehicle.cardStyle,
                        vehicle.name ?: "",
                        vehicle.fuelType,
                        vehicle.charge,
                        vehicle.chargeLevel,
                        vehicle.range,
                        onSizeChange
                    )
                },
                onCardSizeChanged,
                vehicle.price,
                { addonsContent(!isBusy) },
                helpButton,
                {
                    // Only addons offered for this vehicle's type are sent with the ride start
                    val addonIds = selectedAddons
                        .filter { (addonId, typeId) ->
                            vehicle.addonIds.contains(addonId) && typeId == vehicle.typeId
                        }
                        .map { it.first }
                        .distinct()
                    // paymentMethodId may be null and is forwarded unchanged. Example: selected
                    // {(5,2),(5,3),(8,2)}, typeId 2 and addonIds [5] give [5], because (5,3) has
                    // the wrong type and 8 is not offered.
                    viewModel.startRide(scope, vehicle.id, paymentMethodId, addonIds)
                },
                isStartingRide,
                hasFreeReservation,
                {
                    // The same button reserves when there is no reservation and cancels when there
                    // is one.
                    if (isReserved) {
                        // A missing reservation state counts as 0 remaining, which falls below the
                        // threshold, so nothing happens.
                        val remainingTime =
                            viewModel.reservationManager.reservationState.value?.remainingTime() ?: 0L
                        // At or below 300 remaining, the tap is ignored and no cancel screen
                        // opens.
                        if (remainingTime > 300L) {
                            // The cancel screen gets an absolute end point on the elapsedRealtime
                            // clock: the current reading plus the remaining time.
                            viewModel.navigator.navigate(
                                cancelReservationCommand(
                                    CancelReservationArgs(SystemClock.elapsedRealtime() + remainingTime)
                                )
                            )
                        }
                    } else {
                        // Receives the whole vehicle, not just its id.
                        viewModel.reserve(vehicle)
                    }
                },
                isReserving,
                isReserved,
                pricingBanner,
                isRideEnded,
                notice,
                onNoticeClick,
                primaryText,
                secondaryText,
                // The price opens the vehicle's price list.
                remember(vehicle) { OpenCalvaRioAction(viewModel, vehicle) },
            )
        }
    }

    // repeatOnLifecycle runs the block each time the lifecycle reaches STARTED and cancels it when
    // it drops below. The observers therefore receive results only while the screen is started,
    // and they are registered again after each restart.
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // All three results are read from the saved state of the "homeRoute" entry, so the
            // screens that return them must write to that entry.
            val savedStateHandle = viewModel.navigator.handle("homeRoute")
            savedStateHandle.observeResult(NavigationResultKey.ReservationNavigationResult, this) { result: ReservationEvent ->
                viewModel.onReservationResult(result)
            }
            savedStateHandle.observeResult(NavigationResultKey.CancelReservationNavigationResult, this) { result: NavigationEvent ->
                viewModel.onCancelReservationResult(result)
            }
            // Receives the coroutine scope of this STARTED block, not the composition scope, so
            // anything tied to it ends when the observers stop.
            savedStateHandle.observeResult(NavigationResultKey.EndRideEvent, this) { result: Int ->
                viewModel.onEndRideEvent(this@repeatOnLifecycle, result)
            }
        }
    }
}

/**
 * The left half shows content: the badge in the ride card, and nothing in the reservation card.
 * The right half shows the name and fuel details. Only the reservation card supplies
 * onCardSizeChanged, while the ride card keeps the no-op default.
 */
@Composable
fun VehicleInfoRow(
    style: VehicleCardStyle,
    name: String,
    fuelType: FuelType?,
    charge: String?,
    chargeLevel: String?,
    range: String?,
    onCardSizeChanged: (IntSize) -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // onGloballyPositioned reports the row's pixel size after layout, including the padding
    // inside. IntrinsicSize.Min makes the row as tall as its tallest child's minimum height.
    Row(
        modifier = Modifier
            .padding(start = 21.dp, end = 21.dp)
            .onGloballyPositioned { onCardSizeChanged(it.size) }
            .height(IntrinsicSize.Min)
    ) {
        // Each half has weight 1f, so the two halves split the width equally.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(end = 12.dp)
        ) {
            content()
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(start = 12.dp, top = 19.dp)
        ) {
            // Name styling: SIMPLE uses TextPrimary at 12sp, EXTENDED uses Primary at 14sp.
            val nameColor = remember(style) {
                when (style) {
                    VehicleCardStyle.SIMPLE -> AppColors.TextPrimary
                    VehicleCardStyle.EXTENDED -> AppColors.Primary
                }
            }
            val nameFontSize = remember(style) {
                when (style) {
                    VehicleCardStyle.SIMPLE -> 12.sp
                    VehicleCardStyle.EXTENDED -> 14.sp
                }
            }

            Text(
                text = name,
                color = nameColor,
                fontSize = nameFontSize,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                style = MaterialTheme.typography.h5
            )

            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null fuel type hides the whole detail row. NONE still enters but gets no icon,
                // and with SIMPLE it gets no text either.
                if (fuelType != null) {
                    // Charge levels "FULL" and "LOW" pick their own battery icon, and any other
                    // value, including null, gets the mid icon. GASOLINE uses the same icon in
                    // both styles. For example, EXTENDED, ELECTRIC and "LOW" give ic_battery_low.
                    val iconRes = remember(style, fuelType, chargeLevel) {
                        when (style) {
                            VehicleCardStyle.SIMPLE -> when (fuelType) {
                                FuelType.ELECTRIC -> when (chargeLevel) {
                                    "FULL" -> R.drawable.ic_battery_active_full
                                    "LOW" -> R.drawable.ic_battery_active_low
                                    else -> R.drawable.ic_battery_active_mid
                                }
                                FuelType.GASOLINE -> R.drawable.ic_vehicle_battery_icon
                                FuelType.NONE -> null
                            }
                            VehicleCardStyle.EXTENDED -> when (fuelType) {
                                FuelType.ELECTRIC -> when (chargeLevel) {
                                    "FULL" -> R.drawable.ic_battery_full
                                    "LOW" -> R.drawable.ic_battery_low
                                    else -> R.drawable.ic_battery_mid
                                }
                                FuelType.GASOLINE -> R.drawable.ic_vehicle_battery_icon
                                FuelType.NONE -> null
                            }
                        }
                    }

                    if (iconRes != null) {
                        // Only SIMPLE gasoline icons are tinted Primary, and all others keep the
                        // drawable's own colours.
                        val iconTint = remember(style, fuelType) {
                            when (style) {
                                VehicleCardStyle.SIMPLE -> when (fuelType) {
                                    FuelType.GASOLINE -> AppColors.Primary
                                    else -> null
                                }
                                VehicleCardStyle.EXTENDED -> null
                            }
                        }
                        // A plain number, turned into dp below: 14 for SIMPLE and 10 for EXTENDED.
                        val iconSize = remember(style) {
                            when (style) {
                                VehicleCardStyle.SIMPLE -> 14
                                VehicleCardStyle.EXTENDED -> 10
                            }
                        }

                        Image(
                            painter = painterResource(iconRes),
                            contentDescription = null,
                            modifier = Modifier
                                .size(iconSize.dp)
                                .widthIn(
                                    min = when (style) {
                                        VehicleCardStyle.SIMPLE -> 16.dp
                                        VehicleCardStyle.EXTENDED -> 14.dp
                                    }
                                ),
                            colorFilter = iconTint?.let { ColorFilter.tint(it) }
                        )
                    }

                    // SIMPLE shows the charge alone, and no text when charge is null or the fuel
                    // type is NONE. EXTENDED needs both values and joins them with a bullet, for
                    // example "80%" and "25 km" give "80% • 25 km".
                    val detailText = remember(style, fuelType, charge, range) {
                        when (style) {
                            VehicleCardStyle.SIMPLE -> if (fuelType != FuelType.NONE) charge else null
                            VehicleCardStyle.EXTENDED -> if (charge != null && range != null) String.format("%s \u2022 %s", charge, range) else null
                        }
                    }
                    // Null for SIMPLE with NONE, which hides the text through the check below.
                    val detailColor = remember(style, fuelType) {
                        when (style) {
                            VehicleCardStyle.SIMPLE -> if (fuelType != FuelType.NONE) AppColors.Primary else null
                            VehicleCardStyle.EXTENDED -> AppColors.TextPrimary
                        }
                    }
                    val detailFontSize = remember(style, fuelType) {
                        when (style) {
                            VehicleCardStyle.SIMPLE -> if (fuelType != FuelType.NONE) 19 else null
                            VehicleCardStyle.EXTENDED -> 12
                        }
                    }

                    // The text is drawn only when all three values exist. For example, SIMPLE with
                    // NONE yields three nulls, so nothing is drawn.
                    if (detailText != null && detailColor != null && detailFontSize != null) {
                        Text(
                            text = detailText,
                            modifier = Modifier.padding(
                                start = when (style) {
                                    VehicleCardStyle.SIMPLE -> 10.dp
                                    VehicleCardStyle.EXTENDED -> 5.dp
                                }
                            ),
                            color = detailColor,
                            fontSize = detailFontSize.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 16.sp,
                            maxLines = 1,
                            style = MaterialTheme.typography.h5
                        )
                    }
                }
            }
        }
    }
}

/**
 * A 50dp circular "?" button on half-transparent gray that only calls onClick.
 */
@Composable
fun UnknownStatusChip(
    onClick: () -> Unit
) {
    AppButton(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppColors.Gray.copy(alpha = 0.5f)
        ),
        text = "?",
        size = 50.dp,
        isCircular = true,
        textColor = AppColors.TextPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}
