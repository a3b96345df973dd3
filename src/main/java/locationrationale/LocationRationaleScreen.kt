/*
 * Shows the location-permission rationale dialog and sends its buttons to the view model.
 * Localized labels and the never-ask-again flag come from view-model flows collected with the
 * lifecycle. The primary button either requests fine location directly or, once never-ask-again is
 * set, opens app settings through an activity-result launcher. Both routes end alike: a granted
 * permission calls onPermissionGranted, anything else calls onNegativeButtonClick. Cancel always
 * calls onNegativeButtonClick.
 */
package locationrationale

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.anchored.AlertDialogContent
import app.location.permission.AppSettingsIntentFactory
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.home.rememberPermissionState
import tormevan.core.ui.permissions.checkGranted as hasPermission
import tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel
import app.ui.base.rememberString

@Composable
fun LocationRationaleScreen(
    model: LocationRationaleViewModel = hiltViewModel(),
) {
    // Delegated, so each new strings value recomposes and resolves the five labels below again.
    val strings by model.localizedStrings.observe().collectAsStateWithLifecycle()

    val locationTitle = strings.rememberString("alert.location.title")
    val locationMessage = strings.rememberString("alert_use_current_location")
    val cancel = strings.rememberString("alert.location.cancel")
    val settings = strings.rememberString("action_settings")
    val ok = strings.rememberString("alert.ok")

    // Kept as a State object rather than delegated, because it is read both while composing the
    // label and later inside the click handler.
    val neverAskAgain = model.neverAskAgainFlow.collectAsStateWithLifecycle()
    val context = androidx.compose.ui.platform.LocalContext.current

    val settingsLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) {
        // The activity result itself is not read; on return, the permission is checked again
        // directly.
        if (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            model.onPermissionGranted()
        } else {
            model.onNegativeButtonClick()
        }
    }

    // The never-ask-again callbacks start coroutines so the preference writes do not block the permission
    // flow.
    val permissionState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
        rationale = { model.viewModelScope.launch { model.appPreferences.setNeverAskAgainLocationPermission(true) } },
        onPermissionCheck = { if (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) model.viewModelScope.launch { model.appPreferences.setNeverAskAgainLocationPermission(false) } },
        onPermissionResult = { granted ->
            if (granted) {
                model.onPermissionGranted()
            } else {
                model.onNegativeButtonClick()
            }
        }
    )

    val isNeverAskAgain = neverAskAgain.value
    // Follows the flag as of this composition: true shows the settings label, false shows the ok
    // label.
    val primaryAction = if (isNeverAskAgain) settings else ok

    AlertDialogContent(
        icon = "📡",
        title = locationTitle,
        message = locationMessage,
        neutralText = cancel,
        onNeutral = { model.onNegativeButtonClick() },
        primaryText = primaryAction,
        onPrimary = {
            // Read the current state at click time: after "never ask again" only the settings screen can grant it.
            if (neverAskAgain.value) {
                settingsLauncher.launch(AppSettingsIntentFactory(context))
            } else {
                permissionState.launchRequest()
            }
        },
    )
}
