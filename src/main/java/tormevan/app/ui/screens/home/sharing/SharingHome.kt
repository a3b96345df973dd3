package tormevan.app.ui.screens.home.sharing

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.maps.GoogleMap
import tormevan.core.ui.permissions.PermissionState

/**
 * The sharing tab of home: SharingHomeView with the same parameters and its view model from the
 * component (ViewModelC). Home's permission listener
 * takes a plain action; the screen's listener gets whether the location permission is granted.
 */
@Composable
fun SharingHome(
    onMenuClick: () -> Unit,
    bottomPadding: Int,
    map: GoogleMap?,
    onVehicleCardShown: (Boolean) -> Unit,
    locationPermission: PermissionState,
    setPermissionResultListener: (() -> Unit) -> Unit,
) {
    SharingHomeView(
        onMenuClick,
        bottomPadding,
        map,
        onVehicleCardShown,
        locationPermission,
        { listener -> setPermissionResultListener { listener(locationPermission.hasPermission()) } },
        hiltViewModel(),
    )
}
