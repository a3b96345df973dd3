package tormevan.app.ui.screens.paymenterror

import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import app.ui3.NavigationController

/** The payment-error dialog: its texts and the navigator that closes it. */
class PaymentErrorViewModel(
    val localizationRepository: AppConfigFetcher,
    val navigator: NavigationController,
) : ViewModel()
