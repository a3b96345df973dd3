/*
 * Destination content that shows LoginScreen with a RegistrationViewModel. The view model is
 * scoped to the registrationGraph back stack entry instead of this destination, so other
 * destinations asking through that entry get the same instance.
 */
package app.camera.callbacks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import tormevan.app.ui.screens.login.LoginScreen
import tormevan.app.ui.screens.registration.RegistrationViewModel

class RegistrationGraphComposable(
    private val navHost: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on entry, the lookup runs again only for a new destination entry;
        // getBackStackEntry throws if registrationGraph is not on the back stack.
        val parent = remember(entry) {
            navHost.getBackStackEntry("registrationGraph")
        }

        val viewModel = hiltViewModel<RegistrationViewModel>(parent)

        LoginScreen(viewModel)
    }
}
