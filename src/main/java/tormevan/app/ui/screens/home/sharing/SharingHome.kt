package tormevan.app.ui.screens.home.sharing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.GoogleMap
import tormevan.core.ui.permissions.PermissionState

/**
 * The sharing tab of home: SharingHomeView with the same parameters. SharingHomeViewKt.kt does not
 * compile yet (README left-out list, sharing issue), so the tab is empty until it does.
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
    Box(Modifier.fillMaxSize())
}
