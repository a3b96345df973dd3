package app.flashlight

import android.content.Context
import b0.p0_2
import java.io.File
import kotlinx.coroutines.flow.Flow

// Takes a picture into every file that comes through the flow.
suspend fun OpenCameraPreviewCoroutine(
    photoFlow: Flow<File>, imageCapture: p0_2, context: Context, onImageSaved: (uriString: String) -> Unit, onError: (Exception) -> Unit
) {
    // Returns only when the flow completes or is cancelled; each emitted file starts one capture
    // with its own callback.
    photoFlow.collect { file ->
        imageCapture.K(
            /* executor = */ u4.a_2.d(context), /* callback = */ ImageSaveCallback(
                file = file, onImageSaved = onImageSaved, onError = onError
            )
        )
    }
}
