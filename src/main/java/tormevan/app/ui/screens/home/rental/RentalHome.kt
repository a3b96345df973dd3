package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.GoogleMap
import tormevan.core.ui.permissions.PermissionState

/**
 * The rental tab of home (map, rental sheets). RentalHomeViewModel and its sheets do not compile yet
 * (README left-out list, rental issue), so the tab is empty until they do.
 */
@Composable
fun RentalHome(
    onNavigate: () -> Unit,
    bottomPadding: Int,
    map: GoogleMap?,
    onMapLoaded: (Boolean) -> Unit,
    locationPermission: PermissionState,
) {
    Box(Modifier.fillMaxSize())
}
