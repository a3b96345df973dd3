package tormevan.core.ui.screens.mandatoryupdate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.localization.LocalizationRepositoryImpl
import app.localization.LocalizedStrings
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/** The mandatory-update dialog: its texts and the store page of the route argument. */
class MandatoryUpdateViewModel @Inject constructor(
    val localizationRepository: AppConfigFetcher,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** Read once at construction; without the route argument the ViewModel cannot be created. */
    val args: MandatoryUpdateDialogArgs = Moshi.Builder().build().adapter(MandatoryUpdateDialogArgs::class.java)
        .fromJson(RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")))!!
}

/** The localized strings of the fetcher, by the name the dialog reads. */
fun LocalizationRepositoryImpl<*>.getLocalization(): StateFlow<LocalizedStrings> = localizedStrings()
