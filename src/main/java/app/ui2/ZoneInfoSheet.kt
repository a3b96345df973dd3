/*
 * Shows a bottom-sheet panel describing a map zone, reachable through two composables,
 * ZoneInfoRoute and ZoneInfoSheet. Each collects the localized strings from the view model and
 * keeps the fetched work-hours text in local state that starts as "". Each then hands both to
 * ZoneInfoSheetContent, which draws an optional accent strip with the hours above a white card
 * with the zone title, body, optional label and close button. The fetch runs in a LaunchedEffect,
 * so the content first draws with an empty result and recomposes once the view model returns the
 * hours.
 */
package app.ui2

import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberString
import app.anchored.AppText
import app.anchored.LabeledButton
import app.anchored.SurfaceWithInsets
import components.formatString
import app.localization.LocalizedStrings
import app.ui3.NavRoute
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel
import app.theme.AppColors
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun ZoneInfoRoute(model: ZoneInfoViewModel = hiltViewModel()) {

    // Recollects whenever the repository emits, so a language change recomposes the sheet with new
    // texts.
    val ls by model.localizationRepository.localizedStrings().collectAsStateWithLifecycle()
    // Survives recomposition but not leaving composition; "" means no hours are known yet.
    var result by remember { mutableStateOf("") }
    ZoneInfoSheetContent(
        localized = ls,
        args = model.args.value,
        resultState = result,
        onButtonClick = {
            model.navigator.navigate(NavRoute.NavRouteOptions("zoneInfoRoute/{argumentPlaceholder}", true))
        },
        label = null,
    )

    // Keyed on Unit, so this runs once per entry into composition and reads args.value only at
    // that moment; later changes to args do not trigger another fetch here.
    LaunchedEffect(Unit) {
        result = model.fetchWorkHours(model.args.value)
    }
}


@Composable
fun ZoneInfoSheetContent(
    localized: LocalizedStrings,
    args: ZoneInfoArgs,
    resultState: String,
    onButtonClick: () -> Unit,
    label: String?,
) {

    // Keyed on args, so the check is only redone when a different args instance arrives; it
    // decides both the accent background and whether the hours line exists at all.
    val hasWorkHours = remember(args) { args.workingHours.isNotEmpty() }

    Column(Modifier.fillMaxWidth()) {

        // Drag handle of the sheet
        Box(
            Modifier
                .size(34.dp, 4.dp)
                .align(Alignment.CenterHorizontally)
                .background(Color.DarkGray.copy(alpha = 0.2f), CircleShape)
        )
        Spacer(Modifier.height(6.dp))

        // With work hours, the outer column is clipped and painted in the accent colour, and the
        // white inner card is clipped with the same top radius. The accent therefore shows as a
        // strip above the card and behind its rounded corners. Without hours no strip is drawn.
        Column(
            if (hasWorkHours) {
                Modifier
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .background(AppColors.accent)
            } else {
                Modifier
            }
        ) {
            if (hasWorkHours) {
                val context = LocalContext.current
                // An empty resultState skips both the localized template and time parsing, so
                // nothing is parsed before the fetch finishes.
                val workHours = remember(resultState, localized) {
                    if (resultState.isEmpty()) "" else {
                        formatString(
                            localized.get("zone.work.hours.description"),
                            if (DateFormat.is24HourFormat(context)) {
                                resultState
                            } else {
                                // Work hours arrive in 24-hour form and are shown in 12-hour form
                                val time = LocalTime.parse(resultState, DateTimeFormatter.ofPattern("HH:mm", Locale.GERMANY))
                                // For example "17:30" becomes "05:30 PM" in an English default
                                // locale; the AM/PM marker follows the default locale, not the
                                // parse locale.
                                time.format(DateTimeFormatter.ofPattern("hh:mm a"))
                            }
                        )
                    }
                }

                // maxLines = 1 keeps the strip a single line high whatever the localized template
                // length.
                AppText(
                    text = workHours,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 5.dp, end = 24.dp, bottom = 5.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp,
                    maxLines = 1,
                )
            }

            // navigationBarsPadding lifts the card's contents, including the close button, above
            // the system navigation bar.
            Column(
                Modifier
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .background(Color.White)
                    .navigationBarsPadding()
                    .padding(start = 24.dp, end = 24.dp)
            ) {

                // This is recomputed when localized or args changes. An unknown zoneType gives an
                // empty title and body, and a null args.value is inserted as "".
                val (title, body) = remember(localized, args) {
                    // Only SpeedLimitZone, BonusZone and PaidParkingZone insert args.value into
                    // their description; the other three known types use the text as is.
                    when (args.zoneType) {
                        "ParkZone"        -> Pair(localized.get("zone.parking.title"),   localized.get("zone.parking.description"))
                        "NoParkZone"      -> Pair(localized.get("zone.no.parking.title"), localized.get("zone.no.parking.description"))
                        "SpeedLimitZone"  -> Pair(localized.get("zone.speed.title"),     formatString(localized.get("zone.speed.description"), args.value ?: ""))
                        "NoGoZone"        -> Pair(localized.get("zone.no.go.title"),     localized.get("zone.no.go.description"))
                        "BonusZone"       -> Pair(localized.get("zone.bonus.title"),     formatString(localized.get("zone.bonus.description"), args.value ?: ""))
                        "PaidParkingZone" -> Pair(localized.get("zone.paid.title"),      formatString(localized.get("zone.paid.description"), args.value ?: ""))
                        else              -> Pair("", "")
                    }
                }

                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth().padding(top = 30.dp),
                    color = AppColors.textPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyLarge,
                )

                Text(
                    text = body,
                    modifier = Modifier.fillMaxWidth().padding(top = 21.dp),
                    color = AppColors.textSecondary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                    style = MaterialTheme.typography.bodyLarge,
                )

                // A null label drops this Text entirely rather than leaving an empty padded line.
                if (label != null) {
                    Text(
                        text = label,
                        modifier = Modifier.fillMaxWidth().padding(top = 21.dp),
                        color = AppColors.textSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                // The only exit from the card: ZoneInfoRoute passes a navigation call here and
                // ZoneInfoSheet passes its onDismiss.
                LabeledButton(
                    onButtonClick,
                    Modifier.fillMaxWidth().padding(top = 36.dp, bottom = 20.dp),
                    text = rememberString(localized, "zone.info.close.button"),
                )
            }
        }
    }
}


/**
 * Unlike ZoneInfoRoute, this takes args and the sheet state from the caller and adds a label built
 * from list, one line per vehicle type with its spot count.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ZoneInfoSheet(
    args: ZoneInfoArgs,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    list: List<Pair<String, Int?>> = emptyList(),
    model: ZoneInfoViewModel = hiltViewModel(),
) {

    val ls by model.localizationRepository.localizedStrings().collectAsStateWithLifecycle()
    var result by remember { mutableStateOf("") }

    // Rebuilt only when the strings or the list change. For example [("Car", 2), ("Bike", null)]
    // gives two formatted lines joined by a newline, since only entries after the first get a
    // leading "\n". An empty list folds to "" and ifEmpty turns that into null, so no label is
    // shown.
    val label = remember(ls, list) {
        list.mapIndexed { index, (typeName, count) ->
            (if (index > 0) "\n" else "") + formatString(
                ls.get("zone.available.spots"),
                ls.get("vehicle_type_${typeName.lowercase(Locale.ROOT)}").lowercase(Locale.ROOT),
                count,
            )
        }.fold("") { x, y -> "$x$y"

        }.ifEmpty { null }
    }

    SurfaceWithInsets(
        onDismiss, sheetState = sheetState
    ) {
        // The close button reuses onDismiss, so it and a swipe-away end the sheet through the same
        // callback.
        ZoneInfoSheetContent(
            localized = ls,
            args = args,
            resultState = result,
            label = label,
            onButtonClick = onDismiss,
        )
    }

    // This runs on entry into composition and again whenever args changes. The sheet shows an
    // empty hours line until the first fetch completes.
    LaunchedEffect(args) {
        // Runs in the composition's coroutine scope, so leaving composition cancels a fetch still
        // in progress.
        result = model.fetchWorkHours(args)
    }
}
