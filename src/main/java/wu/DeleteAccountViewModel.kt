package wu

import androidx.lifecycle.ViewModel
import app.api.AccountRepository
import app.api.AppConfigFetcher
import app.localization.LocalizedStrings
import app.ui3.NavRoute
import app.ui3.NavigationController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import requests.RequestLauncher

/**
 * The delete-account dialog (route deleteAccountRoute): confirming deletes the account on the
 * server and then logs out; while the request runs the dialog shows its loading state.
 */
class DeleteAccountViewModel(
    val localizedStrings: AppConfigFetcher,
    val navigator: NavigationController,
    val accountRepository: AccountRepository,
    val logoutHandler: LogoutHandler
) : ViewModel() {
    val isLoading = MutableStateFlow(false)

    val loadingState = RequestLauncher()
}

/** The localized strings, as the delete-account dialog reads them. */
fun AppConfigFetcher.strings(): StateFlow<LocalizedStrings> = localizedStrings()

/** Ends the session: the navigator's logout, which opens sign-in (loginRoute). */
class LogoutHandler(private val navigator: NavigationController) {
    suspend fun logout() {
        navigator.navigate(NavRoute.Logout)
    }
}

/** Before the delete request: the dialog shows its loading state. [continuation] is unused. */
class DeleteAccountStartLambda(private val vm: DeleteAccountViewModel, continuation: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        vm.isLoading.value = true
    }
}

/**
 * A failed delete: the loading state ends and the dialog stays, so the rider can try again or
 * cancel; the failure is left to the launcher to log. [continuation] is unused.
 */
class DeleteAccountErrorLambda(private val vm: DeleteAccountViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Boolean {
    override suspend fun invoke(error: Throwable): Boolean {
        vm.isLoading.value = false
        return false
    }
}
