package app.flashlight

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.camera.core.ImageCapture
import java.io.File
import kotlinx.coroutines.flow.Flow

// Takes a picture into every file that comes through the flow.
suspend fun OpenCameraPreviewCoroutine(
    photoFlow: Flow<File>, imageCapture: ImageCapture, context: Context, onImageSaved: (uriString: String) -> Unit, onError: (Exception) -> Unit
) {
    // Returns only when the flow completes or is cancelled; each emitted file starts one capture
    // with its own callback.
    photoFlow.collect { file ->
        imageCapture.takePicture(
            /* executor = */ ContextCompat.getMainExecutor(context), /* callback = */ ImageSaveCallback(
                file, onImageSaved, onError
            )
        )
    }
}
