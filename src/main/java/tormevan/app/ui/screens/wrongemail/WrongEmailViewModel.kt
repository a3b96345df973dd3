package tormevan.app.ui.screens.wrongemail

import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import app.ui3.NavRoute
import app.ui3.NavigationController

/** The wrong-e-mail alert: its texts; dismissing it pops "wrongEmailRoute". */
class WrongEmailViewModel(
    val strings: AppConfigFetcher,
    private val navigator: NavigationController,
) : ViewModel() {

    fun onDismissRequest() {
        navigator.navigate(NavRoute.NavRouteOptions("wrongEmailRoute", true))
    }
}
