/*
 * Lays out the body of the rental bottom sheet from values held in constructor fields; invoke must
 * run inside composition. A header comes first, then a pickup and return card for BOOK or BOOKED
 * status only. After that comes a white card holding an optional payment row, the checkout link
 * and one row per addon, padded at the bottom by the inset. A 24dp white strip is stacked over the
 * top of the column.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.checkout.ui.addonStateRow as AddonStateRow
import checkout.CheckoutLinkRow
import app.checkout.ui.paymentMethodRow as PaymentMethodRow
import app.localization.LocalizedStrings
import app.theme.AppColors
import app.ui.base.localizedString as translate

@OptIn(ExperimentalMaterialApi::class)
internal class RentalVehicleSheetContent(
    private val sheetState: BottomSheetState,
    private val scrollState: ScrollState,
    private val strings: LocalizedStrings,
    private val status: String,
    private val vehicleName: String,
    private val vehicleCategory: String,
    private val vehicleImageUrl: String,
    private val vehiclePriceLabel: String,
    private val returnLocation: String,
    private val returnDateValue: String,
    private val progress: Float,
    private val bottomInset: Dp,
    private val pickupLocation: String,
    private val pickupDate: String,
    private val paymentMethod: String?,
    private val paymentDetails: String,
    private val paymentNote: String,
    private val onPaymentClick: () -> Unit,
    private val actionLabel: String,
    private val onActionClick: () -> Unit,
    private val addons: List<RentalState.Addon>,
    private val onAddonClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Box {
            // The sheet content only scrolls while the sheet is fully expanded
            val modifier = if (sheetState.currentValue == BottomSheetValue.Expanded) {
                Modifier.verticalScroll(scrollState)
            } else {
                Modifier
            }
            // The Column gets either the scrolling modifier or the plain one, so all of its
            // children scroll together or not at all.
            Column(modifier) {
                RentalVehicleHeader(
                    strings,
                    status,
                    vehicleName,
                    vehicleCategory,
                    vehicleImageUrl,
                    vehiclePriceLabel,
                    returnLocation,
                    returnDateValue,
                    progress,
                )
                // Any status other than these two exact strings skips the details card, and only
                // the 16dp spacer below separates the header from the action card.
                if (status == "BOOK" || status == "BOOKED") {
                    Spacer(Modifier.height(16.dp))
                    Column(
                        Modifier
                            .clip(RoundedCornerShape(18.dp))
                            .background(Color.White)
                            .padding(24.dp)
                    ) {
                        Row(Modifier.fillMaxWidth()) {
                            RentalDetailItem(translate(strings, "rent.card.pickup.location"), pickupLocation)
                            RentalDetailItem(translate(strings, "rent.card.return.location"), returnLocation, false)
                        }
                        Divider(Modifier.fillMaxWidth().padding(top = 8.dp), color = AppColors.divider)
                        Row(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                            RentalDetailItem(translate(strings, "rent.card.pickup.date"), pickupDate)
                            RentalDetailItem(translate(strings, "rent.card.return.date"), returnDateValue, false)
                        }
                    }
                }
                Spacer(Modifier.height(16.dp))
                Column(
                    Modifier
                        .clip(RoundedCornerShape(18.dp))
                        .background(Color.White)
                        .padding(top = 17.dp, bottom = 17.dp)
                ) {
                    // The payment row appears only for BOOK, not BOOKED, and only when a method is
                    // set. Its divider sits inside the same check, so without a method no divider
                    // precedes the checkout link.
                    if (status == "BOOK") {
                        if (paymentMethod != null) {
                            PaymentMethodRow(strings, paymentMethod, paymentDetails, paymentNote, onPaymentClick)
                            Divider(
                                Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp),
                                color = AppColors.divider,
                            )
                        }
                    }
                    CheckoutLinkRow(strings, actionLabel, onActionClick)
                    // A divider is emitted before each addon rather than after it, so rows are
                    // separated with none left trailing. An empty list leaves the checkout link as
                    // the last row.
                    addons.forEachIndexed { _, addon ->
                        Divider(
                            Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp),
                            color = AppColors.divider,
                        )
                        // The click lambda is remembered per callback and addon, so recompositions
                        // reuse it until either changes. It passes the addon's id, not its list
                        // position.
                        val onClick = remember(onAddonClick, addon) { { onAddonClick(addon.id) } }
                        AddonStateRow(strings, addon.title, addon.price, addon.selected, onClick)
                    }
                    // The bottom spacer is the inset plus 16dp; for example, an inset of 24dp
                    // gives 40dp so the last row clears the inset.
                    Spacer(Modifier.height(bottomInset + 16.dp))
                }
            }
            // As a later child of the Box with no alignment, this strip sits at the top-start and
            // draws over the top 24dp of the column.
            Box(Modifier.background(Color.White).fillMaxWidth().height(24.dp))
        }
    }
}
