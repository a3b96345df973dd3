package imaging

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageProxy
import java.io.FileOutputStream

/** Writes a captured image to a JPEG file, turned upright by the rotation the camera reports. */
object ImageFileWriter {

    @JvmStatic
    fun write(image: ImageProxy, path: String) {
        val captured = image.toBitmap()
        val rotation = image.imageInfo.rotationDegrees
        val upright = if (rotation == 0) captured else Bitmap.createBitmap(
            captured, 0, 0, captured.width, captured.height, Matrix().apply { postRotate(rotation.toFloat()) }, true,
        )
        FileOutputStream(path).use { upright.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
