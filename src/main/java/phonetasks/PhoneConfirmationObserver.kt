package phonetasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel

/**
 * Observes the typed code: a changed code takes the error under it away. [continuation] is the
 * launcher's (unused).
 */
class PhoneConfirmationObserver(private val viewModel: PhoneConfirmationViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.code.collect { viewModel.errorKey.value = null }
    }
}
