/*
 * Decodes the payment-success dialog's route argument into PaymentSuccessArgs when the view model
 * is created, and exposes the navigator and, through Router, the localized strings as a StateFlow.
 */
package tormevan.app.ui.screens.paymentsuccess

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.localization.LocalizedStrings
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.StateFlow

/** The payment-success dialog (paymentSuccessRoute/{argumentPlaceholder}): its args, strings and the navigator. */
class PaymentSuccessViewModel(
    savedStateHandle: SavedStateHandle,
    fetcher: AppConfigFetcher,
    @JvmField val navigator: NavigationController,
) : ViewModel() {
    /**
     * Parsed once, when the view model is built: a missing "argumentPlaceholder" throws, and a
     * JSON literal null fails the !! with a NullPointerException.
     */
    @JvmField
    val args: PaymentSuccessArgs = Moshi.Builder().build().adapter(PaymentSuccessArgs::class.java).fromJson(
        RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")),
    )!!

    @JvmField
    val router = Router(fetcher)

    class Router(private val fetcher: AppConfigFetcher) {
        fun translations(): StateFlow<LocalizedStrings> = fetcher.localizedStrings()
    }
}
