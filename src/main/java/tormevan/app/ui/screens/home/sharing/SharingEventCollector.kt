package tormevan.app.ui.screens.home.sharing

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.State
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Vehicle
import tormevan.core.ui.permissions.PermissionState

/**
 * Carries out the view model's centring requests on the map: the location-settings prompt goes
 * to [launcher]; centring on the rider (with location permission) moves the camera to the rider,
 * taking in the selected vehicle when one is picked; bounds and locations move the camera there.
 */
class SharingEventCollector(
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val map: GoogleMap?,
    private val permission: PermissionState,
    private val viewModel: SharingHomeViewModel,
    private val context: Context,
    private val selectedVehicle: State<Vehicle?>,
    private val vehicles: State<List<Vehicle>?>,
) : FlowCollector<SharingHomeViewModel.CenterTarget> {
    override suspend fun emit(value: SharingHomeViewModel.CenterTarget) {
        when (value) {
            is SharingHomeViewModel.LocationSettingsPendingIntentCenterUser ->
                launcher.launch(IntentSenderRequest.Builder(value.pendingIntent).build())
            SharingHomeViewModel.CenterUser -> {
                if (map == null || !permission.hasPermission()) return
                val location = viewModel.locationObserver.location.value ?: return
                val rider = LatLng(location.latitude, location.longitude)
                val vehicle = selectedVehicle.value?.takeIf { selected -> vehicles.value?.any { it.id == selected.id } == true }
                if (vehicle == null) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(rider, 15f))
                } else {
                    val bounds = LatLngBounds.builder().include(rider).include(vehicle.location.toLatLng()).build()
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, (context.resources.displayMetrics.density * 48).toInt()))
                }
            }
            is SharingHomeViewModel.CenterLocation ->
                map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(value.location.latitude, value.location.longitude), 15f))
            is SharingHomeViewModel.CenterLatLngBounds ->
                map?.animateCamera(CameraUpdateFactory.newLatLngBounds(value.latLngBounds, 0))
            else -> {}
        }
    }
}

/** The outline of a drawn zone as a list the caller may change (the map hands out a copy). */
fun Polygon.points(): MutableList<LatLng> = ArrayList(points)
