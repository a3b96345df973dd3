/*
 * Collects the view model's details and draws a top bar. Below it, the screen shows either a
 * loading placeholder or the ride's id, then a receipt button only when the ride has a receipt
 * URL. The top bar's back action and the button call straight into the view model.
 */
package tormevan.app.ui.screens.ridehistorydetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.fillMaxWidth
import app.anchored.LabeledButton
import app.anchored.LoadingPlaceholder
import app.ui.base.rememberString
import app.anchored.TopBar
import app.theme.AppColors
import app.ui.modifier.screenPadding

/**
 * One ride of the history (route rideHistoryDetailsRoute/{argumentPlaceholder}): its number once
 * user/history/item has answered and a button that downloads its receipt, the loading indicator until then; back returns to the list.
 */
@Composable
fun RideHistoryDetailsScreen(viewModel: RideHistoryDetailsViewModel = hiltViewModel()) {
    // The value is null until the details arrive, and each new value recomposes the screen.
    val ride = viewModel.details.collectAsState().value
    Surface(modifier = Modifier.fillMaxSize().screenPadding(), color = Color.White) {
        Column {
            // The title stays empty while ride is null.
            TopBar(title = ride?.id?.toString().orEmpty(), onBack = viewModel::onBackButtonPressed)
            if (ride == null) LoadingPlaceholder()
            else Text(ride.id.toString(), Modifier.padding(24.dp), color = AppColors.textSecondary)
            // The button is hidden while loading, because ride?.receiptUrl is null then. It is
            // also hidden for rides without a receipt URL.
            if (ride?.receiptUrl != null) LabeledButton(
                onClick = viewModel::onDownloadReceiptClick,
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                text = rememberString(viewModel.strings.collectAsState().value, "history.details.receipt"),
            )
        }
    }
}
