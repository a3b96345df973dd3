package tormevan.app.ui.screens.home.taxi

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.GoogleMap
import tormevan.core.ui.permissions.PermissionState

/**
 * The taxi tab of home: TaxiHomeView with the same parameters. TaxiHomeView.kt does not compile yet
 * (README left-out list, taxi issue), so the tab is empty until it does.
 */
@Composable
fun TaxiHome(
    onBackClick: () -> Unit,
    bottomInset: Int,
    map: GoogleMap?,
    onBottomBarVisible: (Boolean) -> Unit,
    isTaxiTab: Boolean,
    onTaxiTabClick: () -> Unit,
    permissionChecker: PermissionState,
    onLocationCheck: (() -> Unit) -> Unit,
) {
    Box(Modifier.fillMaxSize())
}
