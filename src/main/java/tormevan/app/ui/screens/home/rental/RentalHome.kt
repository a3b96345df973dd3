package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.home.MapCameraCommand
import app.localization.LocalizedStrings
import app.ui.base.rememberString
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import tormevan.app.data.rent.RentZone
import tormevan.core.ui.permissions.PermissionState

/**
 * The rental tab of home: over the map, the booking sheet (zones, dates, "show available cars") with
 * its zone picker, or the vehicle card of the chosen car or of the rider's rental.
 */
@Composable
fun RentalHome(
    onNavigate: () -> Unit,
    bottomPadding: Int,
    map: GoogleMap?,
    onMapLoaded: (Boolean) -> Unit,
    locationPermission: PermissionState,
) {
    val viewModel: RentalHomeViewModel = hiltViewModel()
    val state by viewModel.homeUiState.collectAsState()
    val strings by viewModel.vehicleRepository.localizedStrings().collectAsState()
    // Collected on its own: the booking sheet's state holds only the picked zones' names.
    val zones by viewModel.zones.collectAsState()
    // The zone picker: true while the pickup zone is being chosen, false for the return zone.
    val picking = remember { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(Unit) { viewModel.loadZones() }
    LaunchedEffect(map) {
        // With the map shown: center on the rider when location is granted, or explain it after a refusal.
        if (map != null) viewModel.onMapAction(locationPermission.isGranted, locationPermission.shouldShowRationale())
        viewModel.uiEventFlow.collect { command ->
            when (command) {
                is MapCameraCommand.AnimateCamera ->
                    map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(command.location.latitude, command.location.longitude), 15f))
                is MapCameraCommand.AnimateCameraLatLngBounds -> map?.animateCamera(CameraUpdateFactory.newLatLngBounds(command.latLngBounds, 0))
                else -> {}
            }
        }
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        when (val current = state) {
            is RentalState.Main -> Column {
                picking.value?.let { start -> ZonePicker(strings, start, zones.filterIsInstance<RentZone>(), viewModel) { picking.value = null } }
                RentalSheetContent(
                    strings,
                    current,
                    onDateClick = { viewModel.openCalendar() },
                    onShowAvailableCars = { viewModel.showAvailableCars() },
                    onLocationPickerVisible = { start -> picking.value = start },
                    bottomInset = bottomPadding,
                    onHeightChanged = {},
                )
            }
            is RentalState.VehicleCard -> RentalVehicleCard(strings, current, viewModel, bottomPadding)
            else -> {}
        }
    }
}

/** The rent [zones] to pick the pickup (start) or return zone from (the list shows them once they are fetched). */
@Composable
private fun ZonePicker(
    strings: LocalizedStrings, start: Boolean, zones: List<RentZone>, viewModel: RentalHomeViewModel, onPicked: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().padding(12.dp).background(Color.White, RoundedCornerShape(18.dp)).padding(vertical = 8.dp)
    ) {
        Text(
            strings.rememberString(if (start) "rent.sheet.pickup.location" else "rent.sheet.return.location"),
            Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            fontSize = 12.sp,
        )
        zones.forEach { zone ->
            Divider()
            Text(
                zone.info.name,
                Modifier.fillMaxWidth().clickable {
                    viewModel.selectZone(start, zone.id)
                    onPicked()
                }.padding(horizontal = 24.dp, vertical = 12.dp),
                fontSize = 16.sp,
            )
        }
    }
}
