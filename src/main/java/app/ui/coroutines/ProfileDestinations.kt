package app.ui.coroutines

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import tormevan.app.ui.screens.profile.ProfileScreen
import wu.DeleteAccountComposables

/**
 * The profile and account destinations of the root graph, under the routes the code navigates
 * to: the profile (the sidebar's profile row) and its delete-account dialog.
 */
internal fun NavGraphBuilder.profileDestinations() {
    composable("profileRoute") { ProfileScreen() }
    dialog("deleteAccountRoute", content = DeleteAccountComposables.deleteAccountContentLambda)
}
