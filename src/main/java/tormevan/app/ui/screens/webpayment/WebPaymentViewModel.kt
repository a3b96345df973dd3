package tormevan.app.ui.screens.webpayment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.ui3.NavRoute
import app.ui3.NavigationController
import com.squareup.moshi.Moshi

/** The web-payment screen (webPaymentRoute/{argumentPlaceholder}, its [WebPaymentArgs] as JSON). */
class WebPaymentViewModel(
    savedStateHandle: SavedStateHandle,
    val strings: AppConfigFetcher,
    val navigator: NavigationController,
) : ViewModel() {
    val args: WebPaymentArgs = Moshi.Builder().build().adapter(WebPaymentArgs::class.java).fromJson(
        RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")),
    )!!

    /** Back to the args' onClose route, or to the previous screen without one. */
    fun onClose() {
        val onClose = args.onClose
        navigator.navigate(if (onClose != null) NavRoute.NavRouteOptions(onClose, false) else NavRoute.NavigateUp)
    }
}
