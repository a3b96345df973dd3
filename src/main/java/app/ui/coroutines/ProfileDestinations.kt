package app.ui.coroutines

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.hilt.navigation.compose.hiltViewModel
import tormevan.app.ui.screens.fleetselect.SelectFleetScreen
import app.ui.fleetjoin.JoinFleetScreen
import tormevan.app.ui.screens.profile.ProfileScreen
import wu.DeleteAccountComposables

/**
 * The profile and account destinations of the root graph, under the routes the code navigates
 * to: the profile (the sidebar's profile row) with its language screen and delete-account dialog, and the fleet
 * selection (the sidebar's fleet row) with its join-with-a-code dialog; their view models come
 * from the Hilt factory.
 */
internal fun NavGraphBuilder.profileDestinations() {
    composable("profileRoute") { ProfileScreen() }
    composable("changeLanguageRoute") { tormevan.app.ui.screens.changelanguage.ChangeLanguageScreen() }
    composable("selectFleetRoute") { SelectFleetScreen(hiltViewModel()) }
    dialog("joinFleetRoute") { JoinFleetScreen(hiltViewModel()) }
    dialog("deleteAccountRoute", content = DeleteAccountComposables.deleteAccountContentLambda)
}
