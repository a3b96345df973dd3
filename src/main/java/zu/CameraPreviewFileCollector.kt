/*
 * For every File emitted into it, asks the ImageCapture controller to take a picture, with an
 * ImageSaveCallback built from that file and the success and error callbacks, dispatched on the
 * main-thread executor.
 */
package zu

import android.content.Context
import androidx.core.content.ContextCompat
import b0.ImageCapture
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class CameraPreviewFileCollector(
    private val controller: ImageCapture,
    private val context: Context,
    private val onSuccess: (String) -> Unit,
    private val onError: (Exception) -> Unit,
) : FlowCollector<File> {
    /**
     * There is no suspension point here, so emit finishes as soon as takePicture returns, and the
     * outcome reaches the callbacks later.
     */
    override suspend fun emit(value: File) {
        controller.takePicture(
            ContextCompat.getMainExecutor(context),
            ImageSaveCallback(
                file = value,
                onSavedSuccessfully = onSuccess,
                onErrorSavingImage = onError,
            ),
        )
    }
}
