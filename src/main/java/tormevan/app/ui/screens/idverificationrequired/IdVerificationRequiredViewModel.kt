package tormevan.app.ui.screens.idverificationrequired

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.navigation.PaymentDependencies
import app.ui3.NavRoute
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The "ID verification required" dialog: its strings, the route argument, the token request and SDK
 * launch ([verificationLauncher]), the loading flag while they run, and closing the dialog.
 */
class IdVerificationRequiredViewModel(
    val localizationRepository: AppConfigFetcher,
    private val navigator: NavigationController,
    val verificationLauncher: PaymentDependencies,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** Read once at construction from the route's JSON argument. */
    val args: IdVerificationRequiredArgs = Moshi.Builder().build().adapter(IdVerificationRequiredArgs::class.java)
        .fromJson(RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")))!!

    val mutableIsLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableIsLoading

    fun onDismissRequest() {
        navigator.navigate(NavRoute.NavigateUp)
    }
}
