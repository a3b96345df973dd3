package tormevan.app.ui.screens.home.taxi

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.GoogleMap
import tormevan.core.ui.permissions.PermissionState

/**
 * The taxi tab of home: TaxiHomeView with the same parameters. Home's location check runs an
 * action once the permission answer is in; the view is told whether location is granted then.
 * Home's [onMapLoaded] hides its flow tabs while a card shows, so the view's "bottom bar visible" is its inverse.
 */
@Composable
fun TaxiHome(
    onBackClick: () -> Unit,
    bottomInset: Int,
    map: GoogleMap?,
    onMapLoaded: (cardShown: Boolean) -> Unit,
    isTaxiTab: Boolean,
    onTaxiTabClick: () -> Unit,
    permissionChecker: PermissionState,
    onLocationCheck: (() -> Unit) -> Unit,
) {
    TaxiHomeView(
        onBackClick,
        bottomInset,
        map,
        { visible -> onMapLoaded(!visible) },
        isTaxiTab,
        onTaxiTabClick,
        permissionChecker,
        { onResult -> onLocationCheck { onResult(permissionChecker.isGranted()) } },
    )
}
