/*
 * Runs on each camera emission. It first reports the camera target, then shows or clears zone
 * badges depending on how much of the map is visible. The size is the distance in meters from the
 * visible bounds' center to the northeast latitude at the same longitude, which is half the
 * visible height. Badges are only built when the controller holds none, so repeated idle events at
 * large views don't rebuild them.
 */
package tormevan.app.ui.screens.home.taxi

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import tormevan.app.data.taxi.TaxiOperationalZone
import tormevan.core.data.map.ZoneBadge
import zonebadges.ZoneBadgeController

class CameraIdleEmitter(
    private val onCenterChanged: (LatLng) -> Unit,
    private val map: GoogleMap,
    private val controller: ZoneBadgeController,
    private val context: Context,
    private val zones: StateFlow<List<TaxiOperationalZone>>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        onCenterChanged(map.cameraPosition.target)
        val region = map.projection.visibleRegion
        val bounds = region.latLngBounds
        val center = Location("center").apply {
            latitude = bounds.center.latitude
            longitude = bounds.center.longitude
        }
        // Distance from the center of the visible area to its top edge
        val visibleWidth = center.distanceTo(
            Location("center").apply {
                latitude = bounds.northeast.latitude
                longitude = center.longitude
            }
        ).toDouble()

        // The threshold is 10,000 m. For example, a half-height of 12 km shows badges, while 8 km
        // clears them.
        if (visibleWidth >= 10_000) {
            if (controller.badges.isEmpty()) {
                // Zones without a badge are skipped. Badges are built from the zones' current
                // value only, so later zone changes appear only after a clear and re-show.
                val badgeList = zones.value.mapNotNull { it.badge }
                controller.showBadges(context, map, badgeList.map { info -> ZoneBadge(location = info.location, label = info.label) })
            }
        } else {
            controller.clearBadges()
        }
    }
}
