package dialog

import app.apierror.compose.apiErrorRoute
import app.ui3.NavigationController
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/** Shows an informational dialog (the app's message dialog on "apiErrorRoute"). */
class DialogHelper(private val navigator: NavigationController) {
    fun show(args: ApiErrorDialogArgs) {
        navigator.navigate(apiErrorRoute(args))
    }
}
