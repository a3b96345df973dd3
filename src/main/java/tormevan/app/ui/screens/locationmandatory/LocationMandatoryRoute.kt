package tormevan.app.ui.screens.locationmandatory

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.extensions.findActivity
import app.home.rememberPermissionState
import app.location.permission.LocationPermissionCheck
import app.location.permission.ObserveLocationFlowJob
import app.location.permission.ResetNeverAskAgainJob
import app.location.permission.SetNeverAskAgainJob
import kotlinx.coroutines.launch
import tormevan.core.ui.permissions.checkGranted
import tormevan.core.ui.screens.locationmandatory.LocationMandatoryScreen
import tormevan.core.ui.screens.locationmandatory.LocationMandatoryViewModel

/**
 * The location-mandatory sheet on "locationMandatoryRoute/{argumentPlaceholder}": its button asks
 * for the location permission (or opens the app settings once it was refused for good), then for
 * the device location settings; the sheet closes itself once location is enabled.
 */
@Composable
internal fun LocationMandatoryRoute(model: LocationMandatoryViewModel = hiltViewModel()) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val appInfo = model.permissionPreferences.appInfo().collectAsStateWithLifecycle(null)
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        // Back from the settings resolution: checked again, without offering it a second time.
        model.locationSettingsChecker.check(null, scope)
    }
    val permission = rememberPermissionState(
        Manifest.permission.ACCESS_FINE_LOCATION,
        {
            // A refusal the system will not ask about again is stored, so the button opens the settings.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context.findActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                scope.launch { SetNeverAskAgainJob(model) }
            }
        },
        {
            if (checkGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                scope.launch { ResetNeverAskAgainJob(model) }
                model.locationSettingsChecker.check(null, scope)
            }
        },
    ) {}
    val onClick = remember(permission, appInfo, settingsLauncher) {
        LocationPermissionCheck(permission, model, scope, appInfo, settingsLauncher)
    }
    LocationMandatoryScreen(permission.isGranted, { onClick() }, model = model)

    LaunchedEffect(Unit) {
        ObserveLocationFlowJob(model)
    }
}
