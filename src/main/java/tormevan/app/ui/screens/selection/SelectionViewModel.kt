package tormevan.app.ui.screens.selection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.ui3.NavigationController
import com.squareup.moshi.Moshi

/** The selection dialog: its texts, the route argument, and the navigator that hands back the pick. */
class SelectionViewModel(
    val stringsRepository: AppConfigFetcher,
    val navigator: NavigationController,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** Read once at construction from the route's JSON argument. */
    val args: SelectionArgs = Moshi.Builder().build().adapter(SelectionArgs::class.java)
        .fromJson(RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")))!!
}
