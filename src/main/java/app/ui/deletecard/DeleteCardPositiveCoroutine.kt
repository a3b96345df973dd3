package app.ui.deletecard

import tormevan.app.ui.screens.deletecard.DeleteCardViewModel

/**
 * Deletes the card through [DeleteCardViewModel.repositoryHolder] and returns the result.
 */
suspend fun DeleteCardViewModel.DeleteCardPositiveCoroutine() = repositoryHolder.deleteCard()
