package tormevan.core.ui.screens.apierror

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.anchored.RouteEncoder
import app.api.AppConfigFetcher
import app.apierror.compose.ApiErrorResponse
import app.navigation.NavigationResultKey
import app.ui3.NavRoute
import app.ui3.NavigationController
import com.squareup.moshi.Moshi

/** The api-error dialog: its texts, the route argument, and the way back. */
class ApiErrorViewModel(
    val localization: AppConfigFetcher,
    private val navigator: NavigationController,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** Read once at construction from the route's JSON argument. */
    val args: ApiErrorDialogArgs = Moshi.Builder().build().adapter(ApiErrorDialogArgs::class.java)
        .fromJson(RouteEncoder.decode(savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")))!!

    /**
     * Pops the dialog and hands [ApiErrorResponse] with the args' code to the entry below, under
     * "ApiErrorNavigationResult".
     */
    fun onDismissRequest() {
        navigator.navigate(
            NavRoute.NavRouteOptions(
                route = "apiErrorRoute/{argumentPlaceholder}",
                inclusive = true,
                argument = NavRoute.NavArgument(
                    ApiErrorResponse(args.code.toString()),
                    NavigationResultKey.ApiErrorNavigationResult.name,
                ),
            ),
        )
    }
}
