package tormevan.app.ui.screens.scanid

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** Launched by ScanIdStartup: uploads each confirmed photo in turn; a failed upload is logged and the photo stays. */
class ScanIdWatcher(
    private val viewModel: ScanIdViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (path in viewModel.uploads) {
            try {
                viewModel.upload(path)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                Timber.e(e)
            }
        }
    }
}
