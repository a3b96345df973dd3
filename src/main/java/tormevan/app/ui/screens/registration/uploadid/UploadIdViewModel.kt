package tormevan.app.ui.screens.registration.uploadid

import androidx.lifecycle.ViewModel
import app.api.AppConfigFetcher
import app.localization.LocalizedStrings
import kotlinx.coroutines.flow.StateFlow

/** The upload-ID prompt: only its strings; confirming and closing are the caller's. */
class UploadIdViewModel(strings: AppConfigFetcher) : ViewModel() {
    val localization = StringsSource(strings)

    class StringsSource(private val fetcher: AppConfigFetcher) {
        fun strings(): StateFlow<LocalizedStrings> = fetcher.localizedStrings()
    }
}
