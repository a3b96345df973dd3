package tormevan.app.ui.screens.deletecard

import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import app.orders.RepositoryHolder
import app.ui3.NavRoute
import app.ui3.NavigationController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import requests.RequestLauncher

/**
 * The delete-card dialog (deleteCardRoute, the profile's delete card row): its Delete sends
 * user/card/delete through [repositoryHolder] while [isLoading] is up; the answer's message opens
 * the api-error dialog.
 */
class DeleteCardViewModel(
    val localizationRepository: AppConfigFetcher,
    val repositoryHolder: RepositoryHolder,
    @JvmField val navigator: NavigationController,
) : ViewModel() {
    @JvmField
    val isLoadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = isLoadingState
    val submitting = RequestLauncher()

    /** Closes the dialog. */
    fun navigateToDeleteCard() {
        navigator.navigate(NavRoute.NavRouteOptions("deleteCardRoute", true))
    }

    fun onDismissRequest() {
        navigator.navigate(NavRoute.NavigateUp)
    }
}
