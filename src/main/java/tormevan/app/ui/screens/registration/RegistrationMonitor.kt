package tormevan.app.ui.screens.registration

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/**
 * Monitors the name fields: a changed first or last name takes the error under the form away.
 * [continuation] is the launcher's (unused).
 */
class RegistrationMonitor(private val viewModel: RegistrationViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        combine(viewModel.firstName, viewModel.lastName) { first, last -> first to last }
            .collect { viewModel.errorKey.value = null }
    }
}
