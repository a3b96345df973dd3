/*
 * Lays out the top block of the rental vehicle card as one white rounded panel. Its first row
 * holds the optional picture, the one-line name and category, and the price. Any status other than
 * "BOOK" adds a return line and a progress bar. All values arrive as ready strings and a Float;
 * the header only joins the return text and decides what to show from the URL and the status.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocalizedStrings
import app.theme.AppColors
import image.RemoteImage

/**
 * The top of the rental vehicle card: the car's picture, name, category and price, and, once the car
 * is booked, where and when it goes back with the rental's progress.
 */
@Composable
fun ColumnScope.RentalVehicleHeader(
    strings: LocalizedStrings,
    status: String,
    vehicleName: String,
    vehicleCategory: String,
    vehicleImageUrl: String,
    vehiclePriceLabel: String,
    returnLocation: String,
    returnDateValue: String,
    progress: Float,
) {
    // Clip comes before background, so the white fill takes the 18dp corners; the padding that
    // follows insets the content inside the fill.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(Color.White).padding(24.dp)
    ) {
        Row {
            // An empty URL leaves the image out, and the weighted name column then takes its room.
            if (vehicleImageUrl.isNotEmpty()) RemoteImage(vehicleImageUrl, Modifier.width(103.dp), null)
            Column(Modifier.weight(1f)) {
                Text(vehicleName, color = AppColors.neutralGray900, fontSize = 18.sp, fontWeight = FontWeight.Medium, maxLines = 1)
                Text(vehicleCategory, color = AppColors.textSecondary, fontSize = 14.sp, maxLines = 1)
            }
            // Unweighted, so the row measures the price at full width first, and name and category
            // get what remains, each cut to one line.
            Text(vehiclePriceLabel, color = AppColors.neutralGray900, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
        // Only the exact "BOOK" hides this part; "BOOKED" or any other value shows it.
        if (status != "BOOK") {
            // With label "Return", location "Zone A" and date value "tomorrow" this reads "Return:
            // Zone A, tomorrow".
            Text(
                strings["rent.card.return.location"] + ": " + returnLocation + ", " + returnDateValue,
                Modifier.padding(top = 12.dp),
                color = AppColors.textSecondary,
                fontSize = 14.sp,
            )
            // A determinate bar: 0f draws it empty and 1f full.
            LinearProgressIndicator(progress, Modifier.fillMaxWidth().padding(top = 8.dp).height(4.dp))
        }
    }
}
