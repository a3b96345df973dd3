/*
 * Shows the delete-card confirmation dialog. It reads localized texts and the loading flag from
 * DeleteCardViewModel as Compose state and passes them to AlertDialogContent. Dismissing the
 * dialog and pressing cancel both call onDismissRequest. The confirm button gives the whole
 * request to submitting.launchRequest, so the composable itself makes no repository call.
 */
package app.ui.deletecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anchored.AlertDialogContent
import app.theme.AppColors
import app.ui.base.rememberString
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel

/**
 * Represents the 'Delete Card' dialog.
 */
@Composable
fun showDeleteCardDialog(deleteCardVM: DeleteCardViewModel = viewModel()) {
    // The string map is collected as state, so the dialog recomposes with new texts whenever the
    // repository emits. Each text below is looked up by its key in that current value.
    val localizedStringsDeleteCard by deleteCardVM.localizationRepository.localizedStrings().collectAsState()
    var mButtonLabel = localizedStringsDeleteCard.rememberString("alert.delete.card.submit")
    val mCloseText = localizedStringsDeleteCard.rememberString("prompt_cancel")
    val mTitle = localizedStringsDeleteCard.rememberString("alert.delete.card.title")
    val mMessage = localizedStringsDeleteCard.rememberString("alert.delete.card.description")
    // isLoading is read as state, so each change recomposes the dialog and updates the loading
    // argument passed to AlertDialogContent.
    val mIsLoading by deleteCardVM.isLoading.collectAsState()

    // Close and cancel both dismiss through the view model. The main button passes the scope and
    // the loading, delete, response and error coroutines to submitting.launchRequest, in that
    // order.
    AlertDialogContent(
        onDismissRequest = { deleteCardVM.onDismissRequest() },
        icon = "\ud83d\ude2e",
        title = mTitle,
        message = mMessage,
        primaryText = mButtonLabel,
        onPrimary = {
            deleteCardVM.submitting.launchRequest(
                deleteCardVM.viewModelScope,
                deleteCardVM::DeleteCardLoadingCoroutine,
                deleteCardVM::DeleteCardPositiveCoroutine,
                deleteCardVM::DeleteCardResponseCoroutine,
                deleteCardVM::DeleteCardErrorCoroutine
            )
        },
        secondaryText = mCloseText,
        onSecondary = { deleteCardVM.onDismissRequest() },
        primaryColor = AppColors.danger,
        loading = mIsLoading,
    )
}
