package tormevan.app.ui.screens.registration

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Observes the phone number field: a changed number takes the error under the form away.
 * [continuation] is the launcher's (unused).
 */
class RegistrationObserver(private val viewModel: RegistrationViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.phone.collect { viewModel.errorKey.value = null }
    }
}
