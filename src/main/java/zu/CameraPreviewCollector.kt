/*
 * A suspend block run in a coroutine scope that collects fileFlow and hands each emitted File to a
 * CameraPreviewFileCollector, which starts an image capture into that file and reports through
 * onSuccess or onError.
 */
package zu

import android.content.Context
import b0.ImageCapture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.io.File

class CameraPreviewCollector(
    private val fileFlow: Flow<File>,
    private val controller: ImageCapture,
    private val context: Context,
    private val onSuccess: (String) -> Unit,
    private val onError: (Exception) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // collect handles emissions one after another and returns only when fileFlow completes or
        // the coroutine is cancelled.
        fileFlow.collect(
            CameraPreviewFileCollector(
                controller = controller,
                context = context,
                onSuccess = onSuccess,
                onError = onError,
            )
        )
    }
}
