/*
 * Draws the rental search sheet as a rounded white surface whose location rows, date rows,
 * timezone line and available-cars button read from one RentalState.Main and report taps through
 * the passed callbacks. Location rows go through SwitchOnAction and SwitchOffAction so one
 * callback receives true or false, while both date rows share onDateClick. The sheet reports its
 * measured pixel height upward, and bottomInset decides where the bottom spacing comes from.
 * ClickableLabelRow is the shared label, value and divider block for each tappable field.
 */
package tormevan.app.ui.screens.home.rental

import app.anchored.AppButton as ChipButton
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.ButtonState
import app.ui.base.rememberString
import app.localization.LocalizedStrings
import scheme.LocalAppColorScheme
import app.theme.AppColors

/**
 * Every displayed value and action comes from the parameters, so the caller owns the state and
 * recomposes this with a new RentalState.Main.
 */
@Composable
fun RentalSheetContent(
    strings: LocalizedStrings,
    state: RentalState.Main,
    onDateClick: () -> Unit,
    onShowAvailableCars: () -> Unit,
    onLocationPickerVisible: (Boolean) -> Unit,
    bottomInset: Int,
    onHeightChanged: (Int) -> Unit,
) {
    // onSizeChanged sits after the 4.dp top padding, so the reported height excludes it; the
    // lambda is remembered per callback so the size modifier is not rebuilt on each recomposition.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp)
            .onSizeChanged(remember(onHeightChanged) { { size: IntSize -> onHeightChanged(size.height) } }),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = Color.White,
        elevation = 14.dp,
    ) {
        // Without an explicit inset the content is padded for the navigation bar
        val contentModifier = if (bottomInset == 0) {
            Modifier.navigationBarsPadding()
        } else {
            // A nonzero bottomInset is taken as pixels and converted with the current density,
            // e.g. 84 px at density 2.0 gives 42.dp of bottom padding.
            Modifier.padding(bottom = with(LocalDensity.current) { bottomInset.toDp() })
        }
        Column(modifier = contentModifier) {
            Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp)) {
                // Header
                Text(
                    modifier = Modifier.padding(top = 19.dp),
                    text = strings.rememberString("rent.sheet.title"),
                    color = AppColors.paleGray,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp,
                )
                // Both location rows share onLocationPickerVisible: this pickup row calls it with
                // true, the return row below calls it with false.
                ClickableLabelRow(
                    label = strings.rememberString("rent.sheet.pickup.location"),
                    value = state.startZone,
                    onClick = remember(onLocationPickerVisible) { SwitchOnAction(onLocationPickerVisible) },
                )
                Spacer(modifier = Modifier.height(5.dp))
                // Keyed on the same callback as the pickup row, so both wrappers are recreated
                // together when it changes.
                ClickableLabelRow(
                    label = strings.rememberString("rent.sheet.return.location"),
                    value = state.endZone,
                    onClick = remember(onLocationPickerVisible) { SwitchOffAction(onLocationPickerVisible) },
                )
                // Date Fields
                Row(modifier = Modifier.padding(top = 5.dp)) {
                    // Equal weights split the width left after the 24.dp spacer, e.g. a 312.dp row
                    // gives 144.dp to each date column.
                    Column(modifier = Modifier.weight(1f)) {
                        // Both date rows invoke the same onDateClick, so the callback cannot tell
                        // which date was tapped.
                        ClickableLabelRow(
                            label = strings.rememberString("rent.sheet.pickup.date"),
                            value = state.startDate,
                            onClick = onDateClick,
                        )
                    }
                    Spacer(modifier = Modifier.width(24.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        ClickableLabelRow(
                            label = strings.rememberString("rent.sheet.return.date"),
                            value = state.endDate,
                            onClick = onDateClick,
                        )
                    }
                }
                // The explicit size, weight and line height override the matching fields of the h5
                // style, which supplies only the rest.
                Text(
                    modifier = Modifier.padding(top = 7.dp),
                    text = state.timezoneInfo,
                    color = AppColors.textSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.h5,
                )
            }
            // Only ButtonState.Disabled disables the button; ButtonState.Loading stays enabled and
            // sets loading, and any other state is enabled without loading.
            ChipButton(
                onClick = onShowAvailableCars,
                text = strings.rememberString("rent.sheet.show.available.cars"),
                modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 29.dp, end = 24.dp, bottom = 26.dp),
                enabled = state.availableCarsButtonState != ButtonState.Disabled,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = LocalAppColorScheme.current.primary,
                    disabledBackgroundColor = AppColors.lightGray,
                ),
                height = 54.dp,
                loading = state.availableCarsButtonState == ButtonState.Loading,
                textColor = LocalAppColorScheme.current.onPrimary,
            )
        }
    }
}

/**
 * One tappable field: a one-line label, a one-line value and a divider, with the whole column as
 * the click target.
 */
@Composable
fun ClickableLabelRow(label: String, value: String, onClick: () -> Unit) {
    // Clipping before clickable bounds the press indication to the 8.dp rounded top corners.
    Column(
        modifier = Modifier.clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .clickable(onClick = remember(onClick) { { onClick() } }),
    ) {
        // With maxLines = 1, a longer label or value is cut to a single line.
        Text(
            text = label,
            modifier = Modifier.padding(top = 12.dp),
            color = AppColors.textSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            maxLines = 1,
        )
        Text(
            text = value,
            color = AppColors.neutralGray900,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
            maxLines = 1,
        )
        // The divider lies inside the clickable column, so tapping it also triggers onClick.
        Divider(modifier = Modifier.padding(top = 8.dp), color = AppColors.lightGray)
    }
}
