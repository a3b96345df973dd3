/*
 * Watches the location source's settings flow and ignores null values. Each time the emitted
 * settings require an update, it routes to the mandatory update dialog.
 */
package app.ui.coroutines

import app.mandatoryupdate.screen.MandatoryUpdateNavigation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.data.app.RiderSettings
import tormevan.app.ui.RiderAppViewModel
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs

internal suspend fun observeSettingsCoroutine(this_: RiderAppViewModel) {
    this_.locationSource.settings().filterNotNull().collect(
        FlowCollector<RiderSettings> { settings ->
            if (settings.isUpdateRequired) {
                // Null update details are passed as an empty string, so the dialog arguments
                // always get text.
                this_.userRepository.navigate(MandatoryUpdateNavigation.route(MandatoryUpdateDialogArgs(settings.updateDetails.orEmpty())))
                this_.isNavigating.value = false
            }
        }
    )
}
