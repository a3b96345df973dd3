package app.ui.deletecard

import tormevan.app.data.user.DeleteCardResponse
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel

// The dialog's steps as the view model's members it references (deleteCardVM::DeleteCardLoadingCoroutine
// and so on), each running the tree's coroutine class of that name.

@Suppress("UNCHECKED_CAST")
suspend fun DeleteCardViewModel.DeleteCardLoadingCoroutine() =
    (DeleteCardLoadingCoroutine(this, null) as suspend () -> Unit)()

@Suppress("UNCHECKED_CAST")
suspend fun DeleteCardViewModel.DeleteCardResponseCoroutine(response: DeleteCardResponse) =
    (DeleteCardResponseCoroutine(this, null) as suspend (DeleteCardResponse) -> Unit)(response)

@Suppress("UNCHECKED_CAST")
suspend fun DeleteCardViewModel.DeleteCardErrorCoroutine(error: Throwable) =
    (DeleteCardErrorCoroutine(this, null) as suspend (Throwable) -> Boolean)(error)
