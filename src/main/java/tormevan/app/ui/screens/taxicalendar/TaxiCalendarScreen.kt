/*
 * Draws the taxi calendar sheet from TaxiCalendarViewModel's state. The localized strings, the
 * selected date index and the selected time index are collected as Compose state, so each change
 * in the view model redraws the wheels. The date wheel reports scrolls through onDateSelected and
 * the time wheel through onTimeSelected. The screen holds no selection of its own; the choose
 * button makes the view model read both indexes. Row 0 of the date wheel is the extra "now" row,
 * which shifts every date down by one: wheel index 2 shows dates[1].
 */
package tormevan.app.ui.screens.taxicalendar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.AppButton
import app.anchored.AppText
import app.anchored.WheelPicker
import app.ui.base.localizedString

/**
 * The taxi calendar as a plain composable (the Composer-level yw/TaxiCalendarScreenKt rewritten): the
 * title, the date wheel ("now" first) and, for a date, the time wheel, choose and cancel.
 */
@Composable
fun TaxiCalendarScreen(model: TaxiCalendarViewModel) {
    // The strings come from the view model's AppConfigFetcher through observeStrings, so every
    // label follows the StateFlow of localized strings.
    val strings by model.stringsProvider.observeStrings().collectAsState()
    val dateIndex by model.selectedDateIndex.collectAsState()
    val timeIndex by model.selectedTimeIndex.collectAsState()
    // Dates and times come from the route argument the view model decoded once; they stay fixed
    // while the sheet is open.
    val dates = model.args.dates
    val times = model.args.times
    // BottomCenter alignment keeps the white panel at the bottom of the screen, under its rounded
    // top corners.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))) {
            AppText(
                text = localizedString(strings, "taxi.scheduled.ride.choose.time"),
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            Row(Modifier.padding(top = 29.dp).height(176.dp), verticalAlignment = Alignment.CenterVertically) {
                // The item count is dates.size + 1 for the leading "now" row. With three dates the
                // wheel has four rows, and row 3 shows dates[2].
                WheelPicker(Modifier.weight(1f), dateIndex, dates.size + 1, 5, model::onDateSelected, true) { index ->
                    AppText(
                        text = if (index == 0) strings.translate("taxi.scheduled.ride.now") else dates[index - 1].title,
                        modifier = Modifier.fillMaxWidth().padding(end = 18.dp),
                        fontSize = 19.sp,
                    )
                }
                // No time can be picked while "now" is selected.
                if (dateIndex == 0) {
                    // The spacer takes the time wheel's weight, so the date wheel keeps half the
                    // row instead of stretching across it.
                    Spacer(Modifier.weight(1f))
                } else {
                    // Changing the date leaves timeIndex as it was, so a time picked under one
                    // date stays selected under the next.
                    WheelPicker(Modifier.weight(1f), timeIndex, times.size, 5, model::onTimeSelected, false) { index ->
                        AppText(text = times[index].text, modifier = Modifier.fillMaxWidth().padding(start = 18.dp), fontSize = 19.sp)
                    }
                }
            }
            // Choose reads the current indexes in onChooseButtonClick; with "now" selected the
            // time index is ignored and an empty selection is sent.
            AppButton(
                onClick = model::onChooseButtonClick,
                modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 29.dp, end = 24.dp),
                text = localizedString(strings, "taxi.scheduled.ride.choose.button"),
            )
            AppButton(
                onClick = model::onCloseButtonClick,
                modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 20.dp),
                text = localizedString(strings, "prompt_cancel"),
            )
        }
    }
    // System back closes the calendar like the cancel button.
    BackHandler { model.onCloseButtonClick() }
}
