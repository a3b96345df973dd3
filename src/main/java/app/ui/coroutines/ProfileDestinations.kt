package app.ui.coroutines

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import tormevan.app.ui.screens.profile.ProfileScreen

/**
 * The profile and account destinations of the root graph, under the routes the code navigates
 * to: the profile (the sidebar's profile row).
 */
internal fun NavGraphBuilder.profileDestinations() {
    composable("profileRoute") { ProfileScreen() }
}
