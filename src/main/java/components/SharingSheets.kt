/*
 * Draws the sharing map's overlays: a card and chips for group rides, a filter sheet and a station
 * sheet. None of them holds state. Each draws only from its parameters and reports taps through
 * callbacks, so the caller owns the selection, the switch values and the sheet state, and must
 * pass updated values back for a change to show. Both sheets run inside SurfaceWithInsets, which
 * is given onDismiss and the sheetState. All visible text is looked up by key in LocalizedStrings.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.AppButton
import app.anchored.LabeledButton
import app.anchored.SurfaceWithInsets
import app.localization.LocalizedStrings
import app.theme.AppColors
import tormevan.app.data.vehicle.Station
import tormevan.app.data.vehicle.Vehicle

/**
 * The card shown while a vehicle is being added to a group ride and none is picked yet: a hint
 * and, when the settings allow scanning from the card, the scan button.
 */
@Composable
fun EmptyVehicleCard(strings: LocalizedStrings, isLoading: Boolean, onScanClick: (() -> Unit)?) {
    // Only the top two corners are rounded. The clip comes before the background, so the white
    // fill follows that shape.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)).background(Color.White)
            .padding(21.dp),
    ) {
        Text(strings.get("group.ride.select.vehicle"), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        // A null onScanClick is how the caller hides the button, so isLoading only matters when
        // the button is shown.
        if (onScanClick != null) {
            AppButton(onClick = onScanClick, modifier = Modifier.fillMaxWidth().padding(top = 12.dp), text = strings.get("qr.scan.text"), loading = isLoading)
        }
    }
}

/** A chip of the group-ride bar; [cut] marks a label shortened from a longer vehicle code. */
@Composable
fun GroupRideChip(text: String, onClick: () -> Unit, selected: Boolean, cut: Boolean = false) {
    // Modifier order matters here. The first padding spaces the chips apart and stays outside the
    // clip, border and tap area. The last padding sits inside the pill. A cut label gets a leading
    // marker character before the text.
    Text(
        if (cut) "\u2026$text" else text,
        Modifier.padding(start = 8.dp, top = 8.dp)
            .clip(CircleShape)
            .background(if (selected) AppColors.Primary else Color.White)
            .border(1.dp, AppColors.Primary, CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        color = if (selected) AppColors.OnPrimary else AppColors.TextPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * The map filter: one row per vehicle type (ticked when chosen; during a group ride only its
 * type is offered and nothing can change), a clear-all, and the parking-point and station
 * switches (a null toggle hides its row: nothing of that kind to show).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterSheet(
    onDismiss: () -> Unit,
    sheetState: SheetState,
    strings: LocalizedStrings,
    vehicleTypes: List<String>,
    isGroupRide: Boolean,
    selectedVehicleTypes: List<String>,
    onVehicleTypeClick: (String, Boolean) -> Unit,
    onClearVehicleTypes: () -> Unit,
    showParkingPoints: Boolean?,
    onShowParkingPointsChange: (Boolean) -> Unit,
    showStations: Boolean?,
    onShowStationsChange: (Boolean) -> Unit,
) {
    SurfaceWithInsets(onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(strings.get("filter.title"), Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
                // Clear-all appears only outside a group ride and only when at least one type is
                // ticked. With nothing ticked, the row holds just the title.
                if (!isGroupRide && selectedVehicleTypes.isNotEmpty()) {
                    LabeledButton(onClearVehicleTypes, text = strings.get("filter.clear.all"))
                }
            }
            // During a group ride, only the selected types are listed, so every row shows ticked.
            // Otherwise every type is listed and each row looks up its own checked state.
            val offered = if (isGroupRide) selectedVehicleTypes else vehicleTypes
            for (type in offered) {
                val checked = selectedVehicleTypes.contains(type)
                // The row and its checkbox both report taps. The row sends the negation of checked
                // and the checkbox sends its new value, so both ask for the same change. Both are
                // disabled in a group ride.
                Row(
                    Modifier.fillMaxWidth().clickable(enabled = !isGroupRide) { onVehicleTypeClick(type, !checked) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label key is built from the lowercased type: a type of "Scooter" looks
                    // up "vehicle_type_scooter".
                    Text(strings.get("vehicle_type_" + type.lowercase()), Modifier.weight(1f), fontSize = 16.sp)
                    Checkbox(checked = checked, onCheckedChange = { onVehicleTypeClick(type, it) }, enabled = !isGroupRide)
                }
            }
            // Null hides the row rather than meaning off. The switch shows only the value passed
            // in and reports a flip through the callback, so it moves only when the caller passes
            // the new value back.
            if (showParkingPoints != null) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(strings.get("filter.parking.points"), Modifier.weight(1f), fontSize = 16.sp)
                    Switch(checked = showParkingPoints, onCheckedChange = onShowParkingPointsChange)
                }
            }
            // Same rule as the parking-point row: null hides it, and the switch follows only the
            // value passed in.
            if (showStations != null) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(strings.get("filter.stations"), Modifier.weight(1f), fontSize = 16.sp)
                    Switch(checked = showStations, onCheckedChange = onShowStationsChange)
                }
            }
        }
    }
}

/** A station: its vehicles (tap one to pick it) and a button for directions to it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StationSheet(
    onDismiss: () -> Unit,
    sheetState: SheetState,
    strings: LocalizedStrings,
    station: Station,
    onNavigateClick: () -> Unit,
    vehicles: List<Vehicle>,
    onVehicleClick: (Int) -> Unit,
) {
    SurfaceWithInsets(onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Text(strings.get("station.title"), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            // With no vehicles, a hint line takes the list's place, and the directions button
            // still follows.
            if (vehicles.isEmpty()) {
                Text(strings.get("station.no.vehicles"), Modifier.padding(top = 8.dp), color = AppColors.TextSecondary)
            }
            for (vehicle in vehicles) {
                // A tap reports only the vehicle's id, and the caller resolves it to a vehicle.
                Row(
                    Modifier.fillMaxWidth().clickable { onVehicleClick(vehicle.id) }.padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A missing name or code is drawn as empty text instead of being skipped.
                    Text(vehicle.name ?: "", Modifier.weight(1f), fontSize = 16.sp)
                    Text(vehicle.code ?: "", color = AppColors.TextSecondary, fontSize = 14.sp)
                }
            }
            // The button comes after the list in the same Column, so a longer list pushes it
            // further down.
            AppButton(onClick = onNavigateClick, modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp), text = strings.get("station.navigate.button"))
        }
    }
}
