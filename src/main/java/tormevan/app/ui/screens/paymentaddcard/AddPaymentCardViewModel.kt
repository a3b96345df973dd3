/*
 * Reads this prompt's arguments from the route's saved state and exposes the app's localized
 * strings through a small wrapper. Closing the prompt navigates up. The arguments are parsed while
 * the view model is built, so a missing key throws and a JSON null fails at the non-null
 * assertion, and either way the view model is never created.
 */
package tormevan.app.ui.screens.paymentaddcard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.localization.LocalizedStrings
import app.ui3.NavRoute
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.StateFlow

/**
 * The "add a payment card" prompt (addPaymentCardRoute/{argumentPlaceholder}, its
 * [AddPaymentCardArgs] as JSON, as createRoute writes them).
 */
class AddPaymentCardViewModel(
    savedStateHandle: SavedStateHandle,
    strings: AppConfigFetcher,
    val navigator: NavigationController,
) : ViewModel() {
    val repository = StringsSource(strings)

    val args: AddPaymentCardArgs = Moshi.Builder().build().adapter(AddPaymentCardArgs::class.java).fromJson(
        RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")),
    )!!

    /** Closes the prompt without a result. */
    fun onDismissRequest() {
        navigator.navigate(NavRoute.NavigateUp)
    }

    class StringsSource(private val fetcher: AppConfigFetcher) {
        /**
         * Returns the fetcher's StateFlow unchanged, so a collector gets the current strings at
         * once and then each update.
         */
        fun strings(): StateFlow<LocalizedStrings> = fetcher.localizedStrings()
    }
}
