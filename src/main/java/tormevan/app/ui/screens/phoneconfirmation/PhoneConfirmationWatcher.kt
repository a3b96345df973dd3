package tormevan.app.ui.screens.phoneconfirmation

import android.os.SystemClock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Counts the resend countdown down once a second to [PhoneConfirmationViewModel.endTime]
 * (PhoneConfirmationStartup shows the first value). [continuation] is the launcher's (unused).
 */
class PhoneConfirmationWatcher(private val viewModel: PhoneConfirmationViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(1000)
            PhoneConfirmationViewModel.updateRemainingTime(viewModel.endTime.getValue(viewModel) as Long - SystemClock.elapsedRealtime(), viewModel)
        }
    }
}
