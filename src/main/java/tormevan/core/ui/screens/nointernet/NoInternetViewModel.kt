package tormevan.core.ui.screens.nointernet

import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import app.ui3.NavigationController

/** The no-internet dialog: its texts and the navigator that closes it. */
class NoInternetViewModel(
    val localization: AppConfigFetcher,
    val navigator: NavigationController,
) : ViewModel()
