package app.ui.sharing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.map.ui.ZoneOverlayManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import mapdata.ZoneItem
import tormevan.app.data.vehicle.Parking
import tormevan.app.data.vehicle.Station
import tormevan.app.ui.screens.home.sharing.SharingMapState

/**
 * The zones of the sharing map. Zoomed out with badged zones ([showClusters] true) each badge is a
 * cluster marker in [markerLookup]; otherwise each zone is a polygon in its colour (a full zone
 * fainter), tagged with its ZoneEntity for taps. Redrawn whenever the zones, the mode or
 * [updateCycle] (each camera stop) change.
 */
@Composable
fun ZoneLayer(
    googleMap: GoogleMap,
    zoneOverlay: ZoneOverlayManager,
    markerLookup: SharingMapState.ClusterLookup,
    zones: List<ZoneItem>?,
    showClusters: Boolean?,
    updateCycle: Int,
) {
    LaunchedEffect(googleMap, zones, showClusters, updateCycle) {
        zoneOverlay.clear()
        markerLookup.clear()
        if (zones == null || showClusters == null) return@LaunchedEffect
        for (item in zones) {
            val zone = item.zone
            val badge = zone.badge
            if (showClusters) {
                if (badge != null) {
                    googleMap.addMarker(MarkerOptions().position(badge.location).title(badge.label))?.let {
                        markerLookup.clusterMarkers += it
                    }
                }
                continue
            }
            val points = zone.area.points()
            if (points.size < 3) continue
            val color = android.graphics.Color.parseColor("#" + ZoneOverlayManager.zoneColor(zone))
            val fillAlpha = if (item.isAvailable) 0x40 else 0x18
            val polygon = googleMap.addPolygon(
                PolygonOptions().addAll(points)
                    .strokeColor(color)
                    .fillColor((color and 0x00FFFFFF) or (fillAlpha shl 24))
                    .clickable(true),
            ) ?: continue
            polygon.tag = zone
            zoneOverlay.polygons[zone.id.toString()] = polygon
        }
    }
}

/**
 * The parking points: one marker per parking while [visible] and the map is not in cluster mode;
 * the markers drawn are reported through [onChange].
 */
@Composable
fun MarkerLayer(
    googleMap: GoogleMap,
    markerArray: List<Marker>,
    onChange: (List<Marker>) -> Unit,
    parkings: List<Parking>?,
    showClusters: Boolean?,
    visible: Boolean,
    zIndex: Float,
) {
    LaunchedEffect(googleMap, parkings, showClusters, visible) {
        markerArray.forEach { it.remove() }
        val drawn = if (visible && showClusters == false) {
            parkings.orEmpty().mapNotNull { googleMap.addMarker(MarkerOptions().position(it.coordinates.toLatLng()).zIndex(zIndex)) }
        } else {
            emptyList()
        }
        onChange(drawn)
    }
}

/** The stations: one marker per station (keyed to its id for taps) while [visible] and not in cluster mode. */
@Composable
fun StationLayer(
    googleMap: GoogleMap,
    stationIds: Map<Marker, Int>,
    onChange: (Map<Marker, Int>) -> Unit,
    stations: List<Station>,
    showClusters: Boolean?,
    visible: Boolean,
    zIndex: Float,
) {
    LaunchedEffect(googleMap, stations, showClusters, visible) {
        stationIds.keys.forEach { it.remove() }
        val drawn = LinkedHashMap<Marker, Int>()
        if (visible && showClusters == false) {
            for (station in stations) {
                googleMap.addMarker(MarkerOptions().position(station.coordinates.toLatLng()).zIndex(zIndex))?.let { drawn[it] = station.id }
            }
        }
        onChange(drawn)
    }
}
