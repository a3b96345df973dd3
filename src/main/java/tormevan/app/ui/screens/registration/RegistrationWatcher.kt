package tormevan.app.ui.screens.registration

import countries.Country
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Watches the graph entry's handle for the country picked on the country screen and shows it with
 * the phone number. [continuation] is the launcher's (unused).
 */
class RegistrationWatcher(private val viewModel: RegistrationViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.graphResult<String>(RegistrationViewModel.SELECTED_COUNTRY).collect {
            viewModel.country.value = Country.valueOf(it)
        }
    }
}
