/*
 * Draws the bottom sheet used while a stop is picked on the map: a title chosen by point type, the
 * address and a confirm button. The sheet reports its own pixel height through onHeightChanged
 * every time its size changes. It holds no state; everything, including whether confirm is
 * enabled, comes from the caller.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.anchored.AppButton
import app.anchored.AppText
import app.localization.LocalizedStrings
import app.ui.base.localizedString

/** The sheet while a point is chosen on the map: the address at the centre and the confirm button. */
@Composable
fun ChooseOnMapSheet(
    translations: LocalizedStrings,
    onHeightChanged: (Int) -> Unit,
    pointType: TaxiHomeState.PointType,
    address: String,
    isLoading: Boolean,
    onConfirm: () -> Unit,
    isConfirmEnabled: Boolean,
) {
    // onSizeChanged comes before background and the padding modifiers, so the reported height
    // includes the navigation bar inset and the 20 dp padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { onHeightChanged(it.height) }
            .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .navigationBarsPadding()
            .padding(20.dp),
    ) {
        // Only Start gets the start title; End falls to the destination key.
        val title = if (pointType == TaxiHomeState.PointType.Start) "taxi.choose.start" else "taxi.choose.destination"
        AppText(text = localizedString(translations, title), fontWeight = FontWeight.Bold)
        // The address is shown as given; an empty string still leaves a line with its 12 dp
        // vertical padding.
        AppText(text = address, modifier = Modifier.padding(vertical = 12.dp))
        // In ChoosePlaceOnMap's state, confirm is enabled only when no lookup or confirm is
        // running, so it is never enabled while loading.
        AppButton(
            onClick = onConfirm,
            text = localizedString(translations, "taxi.choose.confirm"),
            modifier = Modifier.fillMaxWidth(),
            enabled = isConfirmEnabled,
            loading = isLoading,
        )
    }
}
