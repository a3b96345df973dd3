package apierror

import app.apierror.compose.apiErrorRoute
import app.ui3.NavRoute
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/** The API error dialog's route ([apiErrorRoute]), single top. */
object ApiErrorDialogNavigation {
    @JvmStatic
    fun buildRoute(args: ApiErrorDialogArgs): NavRoute.NavigateTo = apiErrorRoute(args)
}
