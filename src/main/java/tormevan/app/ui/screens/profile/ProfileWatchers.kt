package tormevan.app.ui.screens.profile

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/**
 * Watches the signed-in user: the phone number, and the document verification row while an ID
 * check is required. [continuation] is the launcher's (unused).
 */
class ProfileWatcher(private val viewModel: ProfileViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userRepository.user.filterNotNull().collect { user ->
            viewModel.updateState(null) {
                it.copy(phoneNumber = user.phone.orEmpty(), isDocumentVerificationVisible = user.idVerificationRequired)
            }
        }
    }
}

/**
 * Observes the screen's own state: Save is enabled once the profile is loaded and the name or
 * e-mail differs from what the server keeps, and not while a save runs.
 */
class ProfileObserver(private val viewModel: ProfileViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The container's own flow, so this watcher does not count as a subscriber of the screen's state.
        viewModel.container.stateFlow.collect { state ->
            val saved = viewModel.saved
            val changed = saved != null && (state.name.trim() != saved.name.orEmpty() || state.email.value.trim() != saved.email.orEmpty())
            val enabled = changed && state.name.isNotBlank() && !state.isSaving
            if (enabled != state.isSaveEnabled) viewModel.updateState(null) { it.copy(isSaveEnabled = enabled) }
        }
    }
}
