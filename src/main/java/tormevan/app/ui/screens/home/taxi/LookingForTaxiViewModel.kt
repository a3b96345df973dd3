package tormevan.app.ui.screens.home.taxi

import androidx.lifecycle.ViewModel
import app.ui3.NavigationController

/** The search-for-a-driver sheet's view model: its cancel opens the cancel dialog through [navigator]. */
class LookingForTaxiViewModel(val navigator: NavigationController) : ViewModel()
