/*
 * Collects location-settings states. For a state carrying a pending intent, it launches that
 * intent's sender through the activity-result launcher, and it ignores every other state.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import kotlinx.coroutines.flow.FlowCollector

class IntentSenderEmitter(private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>) : FlowCollector<TaxiHomeViewModel.LocationSettingsState> {
    override suspend fun emit(
        value: TaxiHomeViewModel.LocationSettingsState,
    ) {
        if (value is TaxiHomeViewModel.LocationSettingsState.LocationSettingsPendingIntent) {
            val request = IntentSenderRequest.Builder(value.pendingIntent.intentSender).build()
            // Null means no activity options are passed with the launch.
            launcher.launch(request, null)
        }
    }

}
