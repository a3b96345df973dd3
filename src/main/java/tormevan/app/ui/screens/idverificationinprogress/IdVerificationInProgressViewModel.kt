package tormevan.app.ui.screens.idverificationinprogress

import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import app.ui3.NavRoute
import app.ui3.NavigationController

/** The "verification in progress" dialog: its strings, and closing it. */
class IdVerificationInProgressViewModel(
    val localizationRepository: AppConfigFetcher,
    private val navigator: NavigationController,
) : ViewModel() {

    fun onDismissRequest() {
        navigator.navigate(NavRoute.NavigateUp)
    }
}
