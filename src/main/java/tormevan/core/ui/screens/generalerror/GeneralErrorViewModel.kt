package tormevan.core.ui.screens.generalerror

import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import app.ui3.NavigationController

/** The general-error dialog: its texts and the navigator that closes it. */
class GeneralErrorViewModel(
    val dispatcher: AppConfigFetcher,
    val navigator: NavigationController,
) : ViewModel()
