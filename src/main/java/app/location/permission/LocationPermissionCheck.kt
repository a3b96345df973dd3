/*
 * Picks the next step toward usable location each time it runs as a plain action. Without the
 * permission, it either opens the app's system settings page or asks the permission checker for a
 * runtime request. With the permission granted, it hands the settings checker a launcher for any
 * resolution the checker produces.
 */
package app.location.permission

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.State
import app.info.AppInfo
import app.ui3.NavRoute
import kotlinx.coroutines.CoroutineScope
import tormevan.core.ui.screens.locationmandatory.LocationMandatoryViewModel
import tormevan.core.ui.permissions.PermissionChecker

internal class LocationPermissionCheck(
    private val permissionManager: PermissionChecker,
    private val viewModel: LocationMandatoryViewModel,
    private val scope: CoroutineScope,
    private val locationState: State<AppInfo?>,
    private val settingsLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {

    override fun invoke() {
        if (!permissionManager.isGranted()) {
            // A null AppInfo counts as not permanently denied, so a runtime request is attempted
            // instead of the settings page.
            if (locationState.value?.permanentlyDenied == true) {
                viewModel.navigator.navigate(NavRoute.OpenSettingsCommand(AppSettingsIntentFactory))
            } else {
                permissionManager.launchRequest()
            }
        } else {
            viewModel.locationSettingsChecker.check(IntentSenderLauncher(settingsLauncher), scope)
        }
    }
}
