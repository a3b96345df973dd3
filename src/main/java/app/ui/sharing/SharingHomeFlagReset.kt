/*
 * Callback that clears the home view model's isAlertShown flag when invoked.
 */
package app.ui.sharing

import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

internal class SharingHomeFlagReset(
    private val viewModel: SharingHomeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.isAlertShown.value = false
    }
}
