/*
 * Shows a confirmation dialog for deleting the account, with localized title, message and button
 * labels and a loading flag, all read from the view model. Cancel and outside dismissal both
 * navigate with the delete-account route options. Confirm hands the view model's loading state the
 * view model scope, a start lambda, the delete coroutine, the logout coroutine and an error
 * lambda.
 */
package wu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.anchored.AlertDialogContent
import app.ui3.NavRoute
import app.theme.AppColors
import app.ui.base.rememberString
import androidx.lifecycle.viewModelScope

@Composable
fun DeleteAccountScreen(viewModel: DeleteAccountViewModel = hiltViewModel()) {
    val vm = viewModel
    val allStringsFlow = vm.localizedStrings.strings()
    // collectAsState recomposes the dialog whenever the strings flow emits, so the labels below
    // follow updated translations.
    val allStrings by allStringsFlow.collectAsState()
    val title = rememberString(allStrings, "alert.delete.customer.title")
    val body = rememberString(allStrings, "alert.delete.customer.description")
    val confirmText = rememberString(allStrings, "confirmation.button")
    val cancelText = rememberString(allStrings, "prompt_cancel")
    // The dialog shows this flag through its loading parameter.
    val isLoading by vm.isLoading.collectAsState()
    // Leaves the delete-account route
    val onDismiss: () -> Unit = lambda@{
        val route = NavRoute.NavRouteOptions("deleteAccountRoute", true)
        vm.navigator.navigate(route)
    }
    // Starts the account deletion request
    val onConfirm: () -> Unit = lambda@{
        vm.loadingState.launchRequest(
            vm.viewModelScope,
            DeleteAccountStartLambda(vm, null),
            { deleteAccountDeleteCoroutine(vm) },
            { deleteAccountDismissCoroutine(vm) },
            DeleteAccountErrorLambda(vm, null)
        )
    }
    // onDismiss serves both the dismiss request and the cancel button, so either path leaves the
    // same way.
    AlertDialogContent(onDismissRequest = onDismiss, icon = "\u26A0\uFE0F",
        title = title,
        message = body,
        secondaryText = cancelText,
        onSecondary = onDismiss,
        primaryText = confirmText,
        onPrimary = onConfirm,
        primaryColor = AppColors.softGray,
        loading = isLoading
    )
}
