/*
 * Lays out the rental calendar dialog as one column: a header with a cancel icon and title, a
 * calendar that fills the remaining height, two time selectors, and a confirm button. The class
 * keeps no state of its own. It draws from its constructor values and passes user actions out
 * through the callbacks. Its range values reach SelectedDateRow under different parameter names,
 * so trace each one by position.
 */
package aw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.base.localizedString

import app.anchored.AppButton as PrimaryButton

import app.theme.DividerColor
import app.theme.TitleTextColor

import app.localization.LocalizedStrings

import tormevan.app.ui.screens.rentalcalendar.TimeSelector

/**
 * All fields are read-only. The five callbacks are the only way the dialog reports what the user
 * did.
 */
class CalendarDialogContent(
    private val selectedRange: Pair<String, TimeRange>?,
    private val stringResources: LocalizedStrings,
    private val onConfirm: () -> Unit,
    private val confirmEnabled: Boolean,
    private val onCancel: () -> Unit,
    private val pickupRange: Pair<String, TimeRange>?,
    private val timeRanges: List<TimeRange>,
    private val onRangeSelected: (String, TimeRange) -> Unit,
    private val range1: Pair<String, TimeRange>?,
    private val range2: Pair<String, TimeRange>?,
    private val pickupIndex: Int,
    private val returnIndex: Int,
    private val onPickupChanged: (Int) -> Unit,
    private val returnIndexExtra: Int,
    private val onReturnChanged: (Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        val column1 = Modifier.navigationBarsPadding()
        Column(
            modifier = column1,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon button reports a cancel through onCancel. Its icon comes from the
                // shared CalendarDialogSingletons value.
                IconButton(
                    onClick = onCancel,
                    modifier = Modifier.padding(start = 7.dp, top = 6.dp),
                    content = CalendarDialogSingletons.navigationIcon
                )
                Text(
                    text = localizedString(stringResources, "rent.calendar.title"),
                    modifier = Modifier.padding(start = 7.dp, top = 16.dp, bottom = 10.dp),
                    color = TitleTextColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.h5
                )
            }
            Divider(color = DividerColor)
            // weight(1f) gives the calendar all the height the fixed rows leave over.
            // BoxWithConstraints passes that bounded height to SelectedDateRow, which compares it
            // with the first item's height to decide whether to scroll.
            BoxWithConstraints(modifier = Modifier.weight(1f)) {
                // The arguments rotate here. pickupRange becomes SelectedDateRow's selectedRange,
                // which also drives its auto-scroll. This class's selectedRange, range1 and range2
                // become its range1, range2 and range3.
                SelectedDateRow(
                    selectedRange = pickupRange,
                    timeRanges = timeRanges,
                    onRangeSelected = onRangeSelected,
                    range1 = selectedRange,
                    range2 = range1,
                    range3 = range2
                ).invoke(this)
            }
            Divider(color = DividerColor)
            // Time selectors stay hidden until a range is chosen
            Row(
                modifier = Modifier
                    .padding(start = 9.dp, top = 11.dp, end = 9.dp)
                    .alpha(if (selectedRange == null) 0f else 1f)
            ) {
                // Both selectors get the same returnIndex. They differ only in label, in
                // selectedIndex (pickupIndex here, returnIndexExtra below) and in the callback
                // that gets the new index.
                TimeSelector(
                    label = localizedString(stringResources, "rent.calendar.pickup"),
                    selectedIndex = pickupIndex,
                    returnIndex = returnIndex,
                    onIndexChange = onPickupChanged
                )
                TimeSelector(
                    label = localizedString(stringResources, "rent.calendar.return"),
                    selectedIndex = returnIndexExtra,
                    returnIndex = returnIndex,
                    onIndexChange = onReturnChanged
                )
            }
            Divider(modifier = Modifier.padding(top = 20.dp), color = DividerColor)
            // The button is disabled whenever confirmEnabled is false. The dialog does not check
            // the selection itself.
            PrimaryButton(
                onClick = onConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 20.dp),
                text = localizedString(stringResources, "rent.calendar.confirm"),
                enabled = confirmEnabled,
                shape = RoundedCornerShape(18)
            )
        }
    }
}
