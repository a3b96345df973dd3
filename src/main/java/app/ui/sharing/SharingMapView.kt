/*
 * Draws the sharing map's layers on a GoogleMap and routes taps on it. A camera-idle flow
 * recomputes two flags and a counter held in Compose state, and it emits once at the start so
 * these are set before the camera ever moves. The zone, marker, station and vehicle layers read
 * these values and also read and write their marker maps in viewModel.mapState. A second effect
 * installs the map, marker and polygon click listeners. They launch coroutines that look up those
 * same mapState maps to choose whether a tap selects a vehicle, opens a station or parking zone,
 * zooms into a cluster, or dismisses the current selection.
 */
package app.ui.sharing

import android.annotation.SuppressLint
import com.google.maps.android.SphericalUtil
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import markers.MarkerTools
import app.map.ui.MapGeometry
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import mapdata.ZoneItem
import app.map.ui.ZoneComparator
import app.home.VehicleState
import tormevan.app.data.app.RiderSettings
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.Parking
import tormevan.app.data.vehicle.Station
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

/**
 * Suppresses the lint warning raised for the setOn...Listener calls below; each of those calls
 * replaces whatever listener was set before on the same map.
 */
@SuppressLint("PotentialBehaviorOverride")
@Composable
fun SharingMapView(
    googleMap: GoogleMap,
    viewModel: SharingHomeViewModel,
    zones: List<ZoneItem>?,
    parkings: List<Parking>?,
    locationLocked: Boolean,
    stations: List<Station>,
    zonesVisible: Boolean,
    freeFloatingVehicles: List<Vehicle>?,
    riderSettings: RiderSettings?,
    vehicle: Vehicle?,
    disabledVehicleIds: List<Int>,
    vehicleCardViewModel: VehicleCardViewModel,
    showStationDetails: (Int) -> Unit,
    showParkingDetails: (Pair<ZoneEntity, Polygon>) -> Unit,
    vehicleState: VehicleState?,
) {
    // The scope belongs to this composition; the click listeners launch into it because reading
    // isBusy with first() suspends.
    val scope = rememberCoroutineScope()

    // Null until the camera flow below first emits; after that it is true only when cluster
    // markers stand in for individual vehicle markers.
    var showVehicleMarker by remember { mutableStateOf<Boolean?>(null) }
    // Null until first computed. It is forced to false while clusters show, and otherwise it is
    // true at zoom 13.6 or less, so zoom 12 gives true and zoom 15 gives false.
    var isMapZoomedIn by remember { mutableStateOf<Boolean?>(null) }
    // Increased on every camera settle so ZoneLayer receives a changed value even when its other
    // arguments stay equal.
    var polygonUpdateCycle by remember { mutableIntStateOf(0) }

    // Recompute the layer flags once at start and every time the camera comes to rest
    LaunchedEffect(googleMap) {
        // The one-shot flow supplies the first emission; the callback flow adds one per idle event
        // and clears the listener when the effect leaves composition or googleMap changes.
        merge(
            flow { emit(Unit) },
            callbackFlow {
                googleMap.setOnCameraIdleListener { trySend(Unit) }
                awaitClose { googleMap.setOnCameraIdleListener(null) }
            },
        ).collect {
            // Stays false whenever vehicle fetching is not allowed, so in that case clusters are
            // not shown.
            var showClusters = false
            if (viewModel.isVehicleFetchAllowed(false)) {
                val filteredZones = viewModel.filteredZones.value

                // Clusters need both a zone with a badge and a visible span over 10 km; at an 8 km
                // span, for example, badges are ignored and individual markers are used.
                val hasBadgedZone: Boolean = filteredZones?.firstOrNull { it.zone.badge != null } != null && MapGeometry.visibleSpanMeters(googleMap) > 10000.0f

                showClusters = hasBadgedZone

            }
            showVehicleMarker = showClusters
            isMapZoomedIn = if (showVehicleMarker == true) false else googleMap.cameraPosition.zoom <= 13.6f
            polygonUpdateCycle++
        }
    }

    // Each layer gets its current map from mapState together with a setter lambda, so changes made
    // by a layer are stored back on the view model.
    val mapState = viewModel.mapState

    ZoneLayer(
        googleMap,
        mapState.zoneOverlay,
        mapState.markerLookup,
        zones,
        showVehicleMarker,
        polygonUpdateCycle,
    )

    MarkerLayer(
        googleMap,
        mapState.markerArray,
        { viewModel.mapState.markerArray = it },
        parkings,
        showVehicleMarker,
        locationLocked,
        12.0f,
    )

    StationLayer(
        googleMap,
        mapState.stationIds,
        { viewModel.mapState.stationIds = it },
        stations,
        showVehicleMarker,
        zonesVisible,
        13.0f,
    )

    VehiclesOnMap(
        googleMap,
        mapState.vehicleMarkers,
        { viewModel.mapState.vehicleMarkers = it },
        { marker, markerVehicle -> viewModel.mapState.vehicleMarkers += (marker to markerVehicle) },
        {
            // A new map is built and assigned rather than changed in place, so the property setter
            // receives a different instance.
            val mutableMap = viewModel.mapState.vehicleMarkers.toMutableMap()
            mutableMap.remove(it)
            viewModel.mapState.vehicleMarkers = mutableMap.toMap()
        },
        freeFloatingVehicles,
        showVehicleMarker,
        riderSettings?.vehicleMarkerStyle,
        riderSettings?.vehicleMarkerColor,
        riderSettings?.showVehicleBattery,
        isMapZoomedIn,
        10.0f,
        { viewModel.locationTracker.location.value },
        vehicle,
        11.0f,
        viewModel.lastSelectedVehicle,
        { viewModel.lastSelectedVehicle = it },
        disabledVehicleIds,
    )

    LaunchedEffect(googleMap) {
        // A plain map tap clears the selection, except while the vehicle card reports itself busy.
        googleMap.setOnMapClickListener {
            scope.launch {
                if (!vehicleCardViewModel.isBusy.first()) {
                    viewModel.dismissSelection()
                }
            }
        }
        // Every marker tap returns true, so it counts as handled and the map skips its default
        // marker behaviour. The actual handling runs later in the launched coroutine and checks,
        // in order, the touch overlay, clusters, vehicles and stations.
        googleMap.setOnMarkerClickListener { marker ->
            scope.launch {
                val state = viewModel.mapState
                // Taps on the touch overlay marker are resolved by hit-testing the stored screen
                // point against the layers beneath it; if no point is stored, the tap is dropped.
                if (marker == state.touchOverlayMarker) {
                    val point = state.lastTouchPoint ?: return@launch
                    // In cluster mode only clusters are tested; vehicle and station icons are
                    // checked only when individual markers are shown.
                    if (showVehicleMarker == true) {
                        val cluster = state.markerLookup.findCluster(point, googleMap.projection)
                        if (cluster != null) {
                            zoomToMarker(googleMap, cluster)
                            return@launch
                        }
                    } else {
                        if (viewModel.isVehicleFetchAllowed(false)) {
                            // The first vehicle whose icon covers the point wins. When the card is
                            // busy the tap is still consumed, but the selection stays unchanged.
                            val hit = state.vehicleMarkers.entries.firstOrNull { (key, _) ->
                                MarkerTools.isOnIcon(key, point, googleMap.projection)
                            }
                            if (hit != null) {
                                if (!vehicleCardViewModel.isBusy.first()) {
                                    viewModel.selectedVehicleId.value = hit.value.id
                                }
                                return@launch
                            }
                        }
                        for ((key, stationId) in state.stationIds) {
                            if (MarkerTools.isOnIcon(key, point, googleMap.projection)) {
                                showStationDetails(stationId)
                                return@launch
                            }
                        }
                    }
                    // If the tap only closed an existing selection, it does not also open a zone.
                    if (viewModel.dismissSelection()) {
                        return@launch
                    }
                    val location = googleMap.projection.fromScreenLocation(point)
                    // Ray casting: the tap lies inside a zone when a ray from it crosses the outline an odd number of times
                    val zonePolygon = state.zoneOverlay.polygons.entries
                        .sortedWith(ZoneComparator())
                        .firstOrNull { entry ->
                            val points = entry.value.points
                            // The last vertex is removed before the edges are walked; the wrap to
                            // index 0 at the end of the loop then supplies the closing edge.
                            points.removeAt(points.size - 1)
                            var crossings = 0
                            var index = 0
                            while (index < points.size) {
                                val start = points[index]
                                index++
                                val end = points[if (index >= points.size) 0 else index]
                                var lowLng = start.longitude
                                var highLng = end.longitude
                                var lowLat = start.latitude
                                var highLat = end.latitude
                                // Orients each edge so that lowLat is its southern end, keeping
                                // each longitude paired with its latitude.
                                if (lowLat > highLat) {
                                    lowLat = end.latitude
                                    highLat = start.latitude
                                    lowLng = end.longitude
                                    highLng = start.longitude
                                }
                                var pointLng = location.longitude
                                // If the point or either end has a negative longitude, all three
                                // shift by 360 together. For example, a point at -10 with ends at
                                // 5 and -5 becomes 350, 365 and 355, so all three are compared on
                                // one scale.
                                if (pointLng < 0.0 || lowLng < 0.0 || highLng < 0.0) {
                                    pointLng += 360.0
                                    lowLng += 360.0
                                    highLng += 360.0
                                }
                                var pointLat = location.latitude
                                // Moving a point that sits exactly on an end latitude keeps a
                                // vertex from being counted for both edges that meet there.
                                if (pointLat == lowLat || pointLat == highLat) {
                                    pointLat += 1e-08
                                }
                                // The ray runs toward larger longitude. Edges wholly above or
                                // below the point, or wholly at smaller longitude, never count;
                                // within the latitude band, edges wholly at larger longitude
                                // always count.
                                val crosses = if (pointLat > highLat || pointLat < lowLat || pointLng > max(lowLng, highLng)) {
                                    false
                                } else if (pointLng < min(lowLng, highLng)) {
                                    true
                                } else {
                                    // When the point lies between the end longitudes, slopes from
                                    // the southern end decide the side. Take an edge from (lat 0,
                                    // lng 0) to (lat 2, lng 2) with slope 1, and a point at lat 1,
                                    // lng 0.5 with slope 2. Since 2 ≥ 1, the edge lies east of the
                                    // point and is counted.
                                    val edgeSlope = if (lowLng != highLng) (highLat - lowLat) / (highLng - lowLng) else Double.POSITIVE_INFINITY
                                    val pointSlope = if (lowLng != pointLng) (pointLat - lowLat) / (pointLng - lowLng) else Double.POSITIVE_INFINITY
                                    pointSlope >= edgeSlope
                                }
                                if (crosses) {
                                    crossings++
                                }
                            }
                            // An odd number of crossings means the tap is inside, so one or three
                            // crossings select the zone and two do not.
                            crossings % 2 == 1
                        }?.value
                    if (zonePolygon != null) {
                        val zone = zonePolygon.tag
                        // Only polygons tagged with a ZoneEntity open parking details.
                        if (zone is ZoneEntity) {
                            showParkingDetails(zone to zonePolygon)
                        }
                    }
                    return@launch
                }
                // A tap on a cluster marker zooms to whatever marker resolveCluster returns; a
                // null result leaves the camera where it is.
                if (marker in state.markerLookup.clusterMarkers) {
                    val target = state.markerLookup.resolveCluster(marker)
                    if (target != null) {
                        zoomToMarker(googleMap, target)
                    }
                    return@launch
                }
                // Vehicle markers select their vehicle under the same fetch and busy checks as the
                // overlay path, and the vehicle is read again from the current map.
                if (state.vehicleMarkers.containsKey(marker)) {
                    if (viewModel.isVehicleFetchAllowed(false)) {
                        if (!vehicleCardViewModel.isBusy.first()) {
                            val markerVehicle = viewModel.mapState.vehicleMarkers[marker]
                            if (markerVehicle != null) {
                                viewModel.selectedVehicleId.value = markerVehicle.id
                            }
                        }
                    }
                    return@launch
                }
                if (state.stationIds.containsKey(marker)) {
                    // With more than one active ride, station details are blocked only in
                    // multi-ride mode while ride vehicles exist; with zero or one ride, any ride
                    // vehicle blocks them.
                    val rideCount = viewModel.activeRideCount.value
                    val blocked = if (rideCount > 1) {
                        viewModel.isMultiRide.value && viewModel.rideVehicleIds.value.isNotEmpty()
                    } else {
                        viewModel.rideVehicleIds.value.isNotEmpty()
                    }
                    if (!blocked) {
                        val stationId = state.stationIds[marker]
                        if (stationId != null) {
                            showStationDetails(stationId)
                        }
                    }
                }
            }
            true
        }
        googleMap.setOnPolygonClickListener { polygon ->
            if (!viewModel.dismissSelection()) {
                val zone = polygon.tag
                if (zone is ZoneEntity) {
                    showParkingDetails(zone to polygon)
                }
            }
        }
    }
}

// Moves the camera to a box reaching 4900 m from the marker in each direction
fun zoomToMarker(googleMap: GoogleMap, marker: Marker) {
    val position = marker.position
    val builder = LatLngBounds.Builder()
    // Offsets of 4900 m to the north, east, south and west give bounds about 9.8 km across in each
    // axis, and padding 0 fits them to the map edges.
    for (heading in listOf(0.0, 90.0, 180.0, 270.0)) {
        builder.include(SphericalUtil.computeOffset(position, 4900.0, heading))
    }
    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0))
}
