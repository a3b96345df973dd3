/*
 * Keeps Google Map markers in step with a list of vehicles from inside a composable, and chooses
 * each marker's icon. The first effect runs one pass each time its inputs change and each time the
 * lifecycle reaches STARTED. A pass drops markers whose vehicle left the filtered set, updates the
 * markers that remain, and adds markers for new vehicles. The marker-to-vehicle map belongs to the
 * caller and is reported back through onMapVehiclesChanged. A second effect restyles the current
 * and focused vehicles when focus changes. Every marker added here carries a MarkerState tag,
 * which the icon helpers read and copy; icons load through MarkerIconLoader and are applied by
 * applyIcon, which shows the marker.
 */
package app.ui.sharing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.location.Location
import android.util.Size
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.core.extensions.dpToPx
import icons.MarkerIconLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import markers.MarkerState
import tormevan.app.data.vehicle.Vehicle
import yoio.app.R

@Composable
fun VehiclesOnMap(
    googleMap: GoogleMap,
    mapVehicles: Map<Marker, Vehicle>,
    onMapVehiclesChanged: (Map<Marker, Vehicle>) -> Unit,
    markerCallback: (Marker, Vehicle) -> Unit,
    onMarkerDeselected: (Marker) -> Unit,
    vehicles: List<Vehicle>?,
    filterMyVehicles: Boolean?,
    focusColor: String?,
    iconKey: String?,
    useBatteryMapMarkers: Boolean?,
    showLabels: Boolean?,
    zoom: Float,
    getCurrentLocation: () -> Location?,
    focusedVehicle: Vehicle?,
    mapIconSize: Float,
    currentVehicle: Vehicle?,
    onFocusedVehicleChanged: (Vehicle?) -> Unit,
    myVehicleIds: List<Int>
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    
    // Holds the running pass across recompositions, so a restarted effect or disposal can cancel
    // the previous pass.
    val job = remember { mutableStateOf<Job?>(null) }
    // Read inside the long-running coroutine, so each pass sees the caller's latest marker map and
    // not the one captured when the effect started.
    val latestMapVehicles = rememberUpdatedState(mapVehicles)

    // Builds the dot icon for labelled battery markers: a shaded disc, then a disc in focusColor,
    // then a white centre, drawn in that order so each covers the previous one. It is null when
    // focusColor is null, and both effects then return early; it is rebuilt only when context or
    // focusColor changes.
    val focusedMarkerBitmap = remember(context, focusColor) {
        focusColor?.let {
            // Two pixels are added to the 17dp diameter; at density 3 that is 51 + 2 = 53 px, and
            // the gradient radius of half minus one keeps the shading inside the bitmap.
            val markerBitmapSize =
                dpToPx(17f, context).toInt() + 2

            val paint = Paint().apply {
                isDither = true
                isAntiAlias = true
                shader = RadialGradient(
                    markerBitmapSize / 2f,
                    markerBitmapSize / 2f,
                    markerBitmapSize / 2f - 1f,
                    Color.parseColor("#525252"),
                    Color.TRANSPARENT,
                    Shader.TileMode.CLAMP
                )
                // Out of 255, so the shading is partly transparent.
                alpha = 200
            }

            val tempBitmap =
                Bitmap.createBitmap(markerBitmapSize, markerBitmapSize, Bitmap.Config.ARGB_8888)
            val tempCanvas = Canvas(tempBitmap)
            val shadowRadius: Float = tempCanvas.width / 2f
            tempCanvas.drawCircle(shadowRadius, shadowRadius, shadowRadius - 1, paint)

            // focusColor is given without a leading '#'; parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            val paintBackground = Paint().apply { color = Color.parseColor("#$focusColor") }
            paintBackground.style = Paint.Style.FILL
            paintBackground.isDither = true
            paintBackground.isAntiAlias = true

            // The dp value is truncated to whole pixels before halving: at density 3, 14dp is 42
            // px, giving radius 21.
            val bitmapRadius = dpToPx(14f, context).toInt() / 2f
            tempCanvas.drawCircle(shadowRadius, shadowRadius, bitmapRadius, paintBackground)

            // At density 3, 10.5dp is 31.5 px, truncated to 31, giving radius 15.5.
            val whiteCircleBitmapSize = dpToPx(10.5f, context).toInt() / 2f
            paintBackground.color = Color.WHITE
            tempCanvas.drawCircle(
                shadowRadius,
                shadowRadius,
                whiteCircleBitmapSize,
                paintBackground
            )

            BitmapDescriptorFactory.fromBitmap(tempBitmap)
        }
    }

    // zoom, focusedVehicle and mapIconSize are not keys, so a change to those alone does not start
    // a new pass; a pass uses the values from the composition that launched it.
    LaunchedEffect(
        googleMap,
        vehicles,
        focusedMarkerBitmap,
        filterMyVehicles,
        useBatteryMapMarkers,
        showLabels,
        iconKey,
        lifecycleOwner.lifecycle
    ) {
        // A null setting means the inputs are not ready, so nothing is drawn until all six are
        // known.
        filterMyVehicles ?: return@LaunchedEffect
        focusedMarkerBitmap ?: return@LaunchedEffect
        useBatteryMapMarkers ?: return@LaunchedEffect
        vehicles ?: return@LaunchedEffect
        showLabels ?: return@LaunchedEffect
        iconKey ?: return@LaunchedEffect

        // Cancels the pass from an earlier run before starting a new one.
        job.value?.cancel()
        // The block starts each time the lifecycle reaches STARTED and is cancelled when it falls
        // below STARTED, so a full pass runs again when the screen returns.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            job.value = launch {
                val mapVehicles = latestMapVehicles.value
                // With the own-vehicle filter, only ids in myVehicleIds pass; otherwise a vehicle
                // passes if it has no station or its chargingStatus is above zero, with null
                // counted as 0. A vehicle with a station and a null chargingStatus is left out.
                val vehiclesInRange = vehicles.filter {
                    if (filterMyVehicles) myVehicleIds.contains(it.vehicleId) else it.station == null || (it.chargingStatus ?: 0) > 0
                }
                val currentLocation = getCurrentLocation()
                val markersToRemove = mutableSetOf<Marker>()
                // Matches each existing marker to its vehicle by id; a marker whose vehicle is no
                // longer in range is collected for removal and dropped from the list.
                val processedPairs = mapVehicles.toList().mapNotNull { (marker, oldVehicle) ->
                    val newVehicle = vehiclesInRange.find { it.vehicleId == oldVehicle.vehicleId }
                    if (newVehicle != null) Triple(marker, oldVehicle, newVehicle) else {
                        markersToRemove.add(marker)
                        null
                    }
                }.let { pairs ->
                    if (currentLocation == null) pairs else {
                        // Nearest vehicles are updated first; vehicles that the distance function
                        // scores as -1 sort ahead of all the others.
                        pairs.sortedBy { (_, oldVehicle, _) ->
                            distanceBetweenAVahicleAndTheUserLocation(oldVehicle, currentLocation)
                        }
                    }
                }
                // The caller gets the map without the removed markers; the entries that remain
                // still hold their old Vehicle values.
                onMapVehiclesChanged(
                    mapVehicles.toMutableMap().apply { keys.removeAll(markersToRemove) }.toMap()
                )
                markersToRemove.forEach { markers.MarkerTools.remove(it) }
                markersToRemove.clear()
                processedPairs.forEach { (marker, oldVehicle, newVehicle) ->
                    marker.position = newVehicle.location.toLatLng()
                    // Throws ClassCastException if the tag is not a MarkerState; markers added
                    // below are tagged before their icon is set.
                    val markerState = marker.tag as MarkerState
                    // The focused vehicle always goes through updateMarker with its own id, so the
                    // large icon is chosen whenever updateMarker reloads the icon.
                    if (focusedVehicle != null && oldVehicle.vehicleId == focusedVehicle.vehicleId) {
                        updateMarker(
                            context, marker, markerState, oldVehicle, newVehicle,
                            focusedVehicle.vehicleId, zoom, mapIconSize, iconKey
                        )
                    } else if (useBatteryMapMarkers && (showLabels || filterMyVehicles)) {
                        // The dot is set only when no label is showing yet, so markers that
                        // already show one are left as they are.
                        if (!markerState.labelVisible) {
                            marker.setIcon(focusedMarkerBitmap)
                            marker.isVisible = true
                            marker.tag = markerState.copy(labelVisible = true)
                            // Suspends briefly between marker changes so other coroutines get a
                            // turn during a large update.
                            delay(1)
                        }
                    } else {
                        // The ids cannot match in this branch, so updateMarker picks the general
                        // icon.
                        updateMarker(
                            context, marker, markerState, oldVehicle, newVehicle,
                            focusedVehicle?.vehicleId, zoom, mapIconSize, iconKey
                        )
                    }
                }
                (if (currentLocation == null) vehiclesInRange else vehiclesInRange.sortedBy {
                    // New vehicles are also added nearest first, which pairs with the delay after
                    // the sixth marker.
                    distanceBetweenAVahicleAndTheUserLocation(
                        it,
                        currentLocation
                    )
                }).forEachIndexed { i, vehicle ->
                    val exists =
                        mapVehicles.any { (_, mapVehicle) -> mapVehicle.vehicleId == vehicle.vehicleId }
                    // The check uses the snapshot taken at the start of the pass, so a marker
                    // added by markerCallback during this pass does not affect it.
                    if (!exists) {
                        // Spread out adding markers after the first few
                        if (i > 5) delay(5)

                        val isFocused = focusedVehicle?.vehicleId == vehicle.vehicleId
                        // For example, an unfocused vehicle with showLabels false,
                        // filterMyVehicles true and useBatteryMapMarkers true gets the dot at
                        // once.
                        val showLabel =
                            !isFocused && (showLabels || filterMyVehicles) && useBatteryMapMarkers

                        // Markers without a label stay hidden until their icon has been loaded
                        val markerOptions = MarkerOptions()
                        markerOptions.position(vehicle.location.toLatLng())
                        markerOptions.visible(showLabel)
                        if (showLabel) {
                            markerOptions.icon(focusedMarkerBitmap)
                        }
                        // Draw order follows the zoom value; focused markers are raised to
                        // mapIconSize by generateMarker.
                        markerOptions.zIndex(zoom)

                        // addMarker's result is nullable; on null the vehicle gets no tag and no
                        // callback.
                        googleMap.addMarker(markerOptions)?.also { marker ->
                            val state = MarkerState(
                                width = 0,
                                height = 0,
                                vehicleId = vehicle.vehicleId,
                                labelVisible = showLabel
                            )

                            marker.tag = state
                            marker.setAnchor(state.anchor.first, state.anchor.second)

                            // Labelled markers already have the dot; the others load their icon
                            // asynchronously and become visible when applyIcon runs.
                            if (!showLabel) {
                                if (isFocused) {
                                    marker.generateMarker(
                                        context = context,
                                        vehicle = vehicle,
                                        size = mapIconSize,
                                        iconKey = iconKey
                                    )
                                } else {
                                    marker.setGeneralMarker(
                                        context = context,
                                        vehicle = vehicle,
                                        zoom = zoom
                                    )
                                }
                            }

                            // This composable does not add the new marker to mapVehicles itself;
                            // the caller hears of each new marker here.
                            markerCallback(marker, vehicle)
                        }
                    }
                }
            }
        }
    }

    LaunchedEffect(googleMap, focusedVehicle, iconKey, focusedMarkerBitmap) {
        iconKey ?: return@LaunchedEffect
        focusedMarkerBitmap ?: return@LaunchedEffect

        // When currentVehicle is set and is not the focused vehicle, its marker is restyled:
        // removed if the own-vehicle filter excludes it, otherwise given the dot or the general
        // icon.
        if (currentVehicle != null && (focusedVehicle == null || focusedVehicle.vehicleId != currentVehicle.vehicleId)) mapVehicles.entries.find {
            it.value.vehicleId == currentVehicle.vehicleId
        }?.also { (marker, vehicle) ->
            val vehicleIsFromMine = myVehicleIds.contains(currentVehicle.vehicleId)
            if (filterMyVehicles == true && !vehicleIsFromMine) {
                onMarkerDeselected(marker)
                markers.MarkerTools.remove(marker)
            } else {
                // && binds tighter than ||, so the dot is used when showLabels is true, or when
                // the vehicle is the user's own and the filter is on.
                if (useBatteryMapMarkers == true && (showLabels == true || vehicleIsFromMine && filterMyVehicles == true)) {
                    marker.setIcon(focusedMarkerBitmap)
                    marker.tag = (marker.tag as MarkerState).copy(labelVisible = true)
                    marker.zIndex = zoom
                    marker.isVisible = true
                } else {
                    marker.setGeneralMarker(
                        context = context,
                        vehicle = vehicle,
                        zoom = zoom
                    )
                }
            }
        }

        // The focused vehicle's marker, if present in the map, gets the large icon.
        focusedVehicle?.let {
            mapVehicles.entries.find { vehicle ->
                vehicle.value.vehicleId == focusedVehicle.vehicleId
            }?.key?.generateMarker(context, focusedVehicle, mapIconSize, iconKey)
        }

        // Reached only when iconKey and the dot bitmap are both non-null.
        onFocusedVehicleChanged(focusedVehicle)
    }

    // The Unit key runs this once; leaving the composition cancels any pass still running.
    DisposableEffect(Unit) {
        onDispose {
            job.value?.cancel()
        }
    }
}

/**
 * Callback target for every icon load here; it stores the loaded size in the tag and shows the
 * marker. It throws ClassCastException if the tag is set but is not a MarkerState.
 */
fun Marker.applyIcon(icon: BitmapDescriptor, size: Size) {
    // The icon is applied only while the state from tag is non-null.
    if (tag != null) {
        setIcon(icon)
        tag = (tag as MarkerState).copy(width = size.width, height = size.height)
        isVisible = true
    }
}

/**
 * Reloads the icon only when battery, batteryChangeCase or mapIcons differ between old and new, or
 * when the marker shows the label dot; the large icon is used when new matches the focused id, the
 * general one otherwise. With battery at 80 on both and no label, nothing happens.
 */
suspend fun updateMarker(
    context: Context,
    marker: Marker,
    markerState: MarkerState,
    old: Vehicle,
    new: Vehicle,
    focusedVehicleId: Int?,
    zoom: Float,
    mapIconSize: Float,
    iconKey: String
) {
    if (new.battery != old.battery
        || new.batteryChangeCase != old.batteryChangeCase
        || new.mapIcons != old.mapIcons
        || markerState.labelVisible
    ) {
        if (focusedVehicleId != null && new.vehicleId == focusedVehicleId) {
            marker.generateMarker(
                context = context, vehicle = new, size = mapIconSize, iconKey = iconKey
            )
        } else {
            marker.setGeneralMarker(
                context = context, vehicle = new, zoom = zoom
            )
        }
        // The tag is cleared before the icon arrives, so a later pass does not treat this marker
        // as labelled.
        marker.tag = markerState.copy(labelVisible = false)
        delay(1)
    }
}

/**
 * Straight-line distance in metres from Location.distanceTo; vehicles at electric, or with
 * chargingStatus above zero, score -1 and so sort first.
 */
fun distanceBetweenAVahicleAndTheUserLocation(
    vehicle: Vehicle,
    userLocation: Location
): Float = if (!vehicle.isAtElectric && (vehicle.chargingStatus ?: 0) <= 0)
    vehicle.location.toLocation().distanceTo(userLocation) else -1f

/**
 * Large icon for the focused vehicle; zIndex is set to size, which draws it above markers whose
 * zIndex is a smaller zoom value.
 */
fun Marker.generateMarker(context: Context, vehicle: Vehicle, size: Float, iconKey: String) {
    zIndex = size
    // A non-empty batteryChangeCase hands the whole choice of icon to loadVehicleIcon.
    if (vehicle.batteryChangeCase.isNotEmpty()) {
        MarkerIconLoader.loadVehicleIcon(
            context,
            vehicle,
            { icon, iconSize -> applyIcon(icon, iconSize) },
            iconKey
        )
    } else {
        val onIconLoaded: (BitmapDescriptor, Size) -> Unit = { icon, iconSize -> applyIcon(icon, iconSize) }
        val battery = vehicle.battery
        val mapIcons = vehicle.mapIcons
        if (mapIcons == null) {
            // 70 or above gives full, 25 to 69 gives mid, and below 25 or null gives low; a
            // battery of 40 picks mid.
            MarkerIconLoader.loadDrawableIcon(
                context,
                if ((battery ?: 0) >= 70) R.drawable.map_marker_battery_full
                else if ((battery ?: 0) >= 25) R.drawable.map_marker_battery_mid
                else R.drawable.map_marker_battery_low,
                iconKey,
                onIconLoaded
            )
        } else {
            // A customSelected icon overrides the battery-based choice.
            val customSelected = mapIcons.customSelected
            if (customSelected == null) {
                MarkerIconLoader.loadRemoteIcon(
                    context,
                    if ((battery ?: 0) >= 70) mapIcons.selectedFull
                    else if ((battery ?: 0) >= 25) mapIcons.selectedMedium
                    else mapIcons.selectedLow,
                    onIconLoaded
                )
            } else {
                MarkerIconLoader.loadRemoteIcon(context, customSelected, onIconLoaded)
            }
        }
    }
}

/**
 * Icon for an unfocused vehicle, drawn at the zoom value; the same callback applies each loaded
 * icon.
 */
fun Marker.setGeneralMarker(context: Context, vehicle: Vehicle, zoom: Float) {
    zIndex = zoom
    val hasBatteryLevel = vehicle.batteryChangeCase.isNotEmpty()
    val mapIcons = vehicle.mapIcons
    if (hasBatteryLevel) {
        val onIconLoaded: (BitmapDescriptor, Size) -> Unit = { icon, iconSize -> applyIcon(icon, iconSize) }
        val level = vehicle.batteryChangeCase
        if (mapIcons == null) {
            // Only the exact strings "FULL" and "MEDIUM" are matched; any other level gets the low
            // icon.
            when (level) {
                "FULL" -> MarkerIconLoader.loadMarkerDrawable(context, R.drawable.ic_marker_full, onIconLoaded)
                "MEDIUM" -> MarkerIconLoader.loadMarkerDrawable(context, R.drawable.ic_marker_mid, onIconLoaded)
                else -> MarkerIconLoader.loadMarkerDrawable(context, R.drawable.ic_marker_low, onIconLoaded)
            }
        } else if (mapIcons.customSelected == null) {
            MarkerIconLoader.loadRemoteIcon(
                context,
                when (level) {
                    "FULL" -> mapIcons.full
                    "MEDIUM" -> mapIcons.medium
                    else -> mapIcons.low
                },
                onIconLoaded
            )
        } else {
            // When customSelected is set, the custom icon is loaded, not customSelected.
            MarkerIconLoader.loadRemoteIcon(context, mapIcons.custom, onIconLoaded)
        }
    } else {
        val onIconLoaded: (BitmapDescriptor, Size) -> Unit = { icon, iconSize -> applyIcon(icon, iconSize) }
        val battery = vehicle.battery
        if (mapIcons == null) {
            // A battery of exactly 70 hits this first branch, so the middle branch covers 25 to
            // 69; a null battery counts as 0 and gets the low icon.
            if ((battery ?: 0) >= 70) {
                MarkerIconLoader.loadMarkerDrawable(context, R.drawable.ic_marker_full, onIconLoaded)
            } else if ((battery ?: 0) in 25..70) {
                MarkerIconLoader.loadMarkerDrawable(context, R.drawable.ic_marker_mid, onIconLoaded)
            } else {
                MarkerIconLoader.loadMarkerDrawable(context, R.drawable.ic_marker_low, onIconLoaded)
            }
        } else if (mapIcons.customSelected == null) {
            val icon = if ((battery ?: 0) >= 70) {
                mapIcons.full
            } else if ((battery ?: 0) in 25..70) {
                mapIcons.medium
            } else {
                mapIcons.low
            }
            MarkerIconLoader.loadRemoteIcon(context, icon, onIconLoaded)
        } else {
            MarkerIconLoader.loadRemoteIcon(context, mapIcons.custom, onIconLoaded)
        }
    }
}
